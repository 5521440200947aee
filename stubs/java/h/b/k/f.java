/* Stand-in for androidx.appcompat's AppCompatDelegate (an AAR) under the name the callers use:
 * z(int) is setDefaultNightMode, kept for the app's activities. */
package h.b.k;

public class f {

    private static int defaultNightMode = -100;

    public static void z(int mode) {
        defaultNightMode = mode;
    }
}
