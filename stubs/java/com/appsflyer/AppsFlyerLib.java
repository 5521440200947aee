/* Stand-in for the AppsFlyer SDK (attribution service, not rebuilt): no network; it keeps the
 * events it is given. */
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public final List<String> events = new ArrayList<>();
    public String devKey;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String key, Object conversionListener, Context context) {
        devKey = key;
        return this;
    }

    public void start(Context context, String key, AppsFlyerRequestListener listener) {
        devKey = key;
        if (listener != null) listener.onSuccess();
    }

    /**
     * Debug logging is ignored here, while the SDK turns on its verbose logging with it.
     */
    public void setDebugLog(boolean debug) {}

    public void logEvent(Context context, String name, Map<String, Object> values) {
        // Only the event name is kept; the values map that the SDK would send is dropped.
        events.add(name);
    }
}
