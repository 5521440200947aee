/* Stand-in for Firebase Crashlytics (crash reporting service, not rebuilt): no network; it keeps
 * what it is given. */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public final Map<String, Object> customKeys = new HashMap<>();
    public final List<Throwable> exceptions = new ArrayList<>();
    public String userId;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void setCustomKey(String key, int value) {
        // The int is kept as an Integer here, but the library stores every custom key value as a
        // string.
        customKeys.put(key, value);
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }
}
