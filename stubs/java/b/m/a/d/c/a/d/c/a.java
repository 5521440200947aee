/* Stand-in for Google Sign-In's GoogleSignInOptionsExtensionParcelable, under the name the callers
 * use. */
package b.m.a.d.c.a.d.c;

public class a {

    /** The extension's type. */
    public final int a;

    public a(int type) {
        a = type;
    }
}
