/* Stand-in for Google Sign-In's GoogleSignInClient (GoogleSignIn.getClient), under the name the
 * callers use. */
package b.m.a.d.c.a.d;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a {

    /** Context. */
    public final Context a_4;
    /** Options. */
    public final GoogleSignInOptions d_3;

    public a(Activity activity, GoogleSignInOptions options) {
        a_4 = activity;
        d_3 = options;
    }

    /** The sign-in mode: 4, the plain sign-in intent (the stand-in has no fallback). */
    public int d() {
        return 4;
    }
}
