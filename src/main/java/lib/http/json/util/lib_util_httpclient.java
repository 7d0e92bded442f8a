/*
 * Builds Apache HttpClient instances. getHttpClient returns a plain default client, the one post_
 * uses, while getHttpClient_ builds a client that registers only https on port 443 with a
 * browser-compatible hostname verifier. Each call returns a new client that the caller owns and
 * has to shut down.
 */
package lib.http.json.util;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;

public class lib_util_httpclient {

    //HTTPS 클라이언트 (호스트명 검증)
    public static DefaultHttpClient getHttpClient_(){

        X509HostnameVerifier verifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
        DefaultHttpClient httpClient = new DefaultHttpClient();

        SchemeRegistry registry = new SchemeRegistry();

        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier(verifier);
        // Only https is registered, so this client rejects a plain http URL because no scheme is
        // registered for it.
        registry.register(new Scheme("https",socketFactory, 443));

        // SingleClientConnManager holds a single connection, so one client from here can't serve
        // requests from several threads at once.
        SingleClientConnManager manager = new SingleClientConnManager(httpClient.getParams(), registry);
        // The first client only supplies its default params; the returned client is the one built
        // on the https-only manager.
        DefaultHttpClient httpsClient = new DefaultHttpClient(manager, httpClient.getParams());

        // Changes the process-wide default verifier for every HttpsURLConnection, not just for
        // this client.
        HttpsURLConnection.setDefaultHostnameVerifier(verifier);

        return httpsClient;

    }//---------------------;



    //기본 HTTP 클라이언트
    public static HttpClient getHttpClient() {

        return new DefaultHttpClient();

    }//---------------------;


}
