/* Stand-in for the VK SDK's VK object (sign-in service, not rebuilt; no network), under the name the
 * callers use. */
package b.a.a.a;

public class f {

    /** The SDK's listener (none here). */
    public static k_2 a_4;
    /** API manager; set up for the app id of the first login. */
    public static o_2 b_4;
    /** Auth manager. */
    public static final b.a.a.a.z.b_2 c_3 = new b.a.a.a.z.b_2(new s_2());
    /** The app id read from the resources. */
    public static int e_3;

    /** isLoggedIn(). */
    public static boolean b() {
        return c_3.a_4.get("access_token") != null;
    }
}
