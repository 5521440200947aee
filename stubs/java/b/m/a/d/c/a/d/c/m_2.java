/* Stand-in for Google Sign-In's sign-in intent helper, under the name the callers use: the intent
 * opens the sign-in stand-in, SignInHubActivity, with the options' account and server client id. */
package b.m.a.d.c.a.d.c;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class m_2 {

    public static final b.m.a.d.f.o.a a = new b.m.a.d.f.o.a("GoogleSignInCommon");

    /** The sign-in intent for these options. */
    public static Intent a(Context context, GoogleSignInOptions options) {
        a.a("getSignInIntent()");
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setClass(context, SignInHubActivity.class)
                .putExtra("account", options.j)
                .putExtra("idTokenRequested", options.k)
                .putExtra("serverClientId", options.n);
    }
}
