/*
 * Sends only the first exception passed in to Crashlytics during the process's life; later calls
 * are ignored.
 */
package app.launcher.tasks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {
    public static boolean reported;

    public static void reportOnce(Throwable exception) {
        if (!reported) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            reported = true;
        }
    }
}
