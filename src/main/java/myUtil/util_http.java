package myUtil;

public class util_http {

    /**
     * The system property "util_http.domain" points the app at another server, such as a local
     * replacement.
     */
    public static final String domain = System.getProperty("util_http.domain", "https://app-host.example") ;
    /**
     * Every tab address is built from domain, so changing domain moves all of them.
     */
    public static final String domain_mobile = domain + "/link/mobileuser/android" ;
    public static final String mobile_tab_0 = domain_mobile + "/home" ;
    public static final String mobile_tab_1 = domain_mobile + "/talk" ;
    public static final String mobile_tab_2 = domain_mobile + "/store" ;
    public static final String mobile_tab_3 = domain_mobile + "/market" ;
    public static final String mobile_tab_4 = domain_mobile + "/more" ;
}
