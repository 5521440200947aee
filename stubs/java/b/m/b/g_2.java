/* Stand-in for Firebase's FirebaseApp (service, not rebuilt), under the name the callers use. */
package b.m.b;

public class g_2 {

    private static final g_2 instance = new g_2();

    /** getInstance(): the default app. */
    public static g_2 b() {
        return instance;
    }
}
