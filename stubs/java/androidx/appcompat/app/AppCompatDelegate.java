/* Stand-in for androidx.appcompat's AppCompatDelegate (an AAR): setDefaultNightMode, kept for the
 * app's activities. */
package androidx.appcompat.app;

public class AppCompatDelegate {

    public static final int MODE_NIGHT_NO = 1;

    private static int defaultNightMode = -100;

    public static void setDefaultNightMode(int mode) {
        defaultNightMode = mode;
    }
}
