/* Stand-in for AppAuth's AuthorizationService, under the name the callers use. */
package q.a.a;

import android.content.Context;
import android.content.Intent;

import net.openid.appauth.AuthorizationManagementActivity;

public class h_2 {

    private final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    /** getAuthorizationRequestIntent(request). */
    public Intent a(f request) {
        return new Intent(context, AuthorizationManagementActivity.class)
                .putExtra("authRequest", request.toUri().toString());
    }
}
