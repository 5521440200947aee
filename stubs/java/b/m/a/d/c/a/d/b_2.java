/* Stand-in for Google Sign-In's GoogleSignInResult, under the name the callers use. */
package b.m.a.d.c.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {

    /** Status. */
    public final Status a;
    /** The signed-in account, or null. */
    public final GoogleSignInAccount b;

    public b_2(GoogleSignInAccount account, Status status) {
        a = status;
        b = account;
    }
}
