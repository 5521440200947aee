/* Stand-in for the AppsFlyer SDK's start listener (attribution service, not rebuilt). */
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {

    void onSuccess();

    void onError(int code, String description);
}
