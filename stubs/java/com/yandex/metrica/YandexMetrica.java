/* Stand-in for the AppMetrica SDK (analytics service, not rebuilt): no network; it keeps the
 * events it is given. */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YandexMetrica {

    public static final List<String> events = new ArrayList<>();
    public static YandexMetricaConfig config;
    public static String userProfileId;

    public static void activate(Context context, YandexMetricaConfig value) {
        config = value;
    }

    public static void enableActivityAutoTracking(Application application) {}

    public static void setUserProfileID(String id) {
        userProfileId = id;
    }

    public static void reportEvent(String name) {
        events.add(name);
    }

    public static void reportEvent(String name, Map<String, Object> attributes) {
        events.add(name);
    }
}
