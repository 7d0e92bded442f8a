// Stand-in for the offerwall ad SDK (not served): only the listener interface the app implements.
package com.kyad.adlibrary;

public class AppAllOfferwallSDK {

    public interface AppAllOfferwallSDKListener {
        void AppAllOfferwallSDKCallback(int code);
    }
}
