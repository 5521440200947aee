/* Stand-in for AppAuth's AuthorizationService. */
package net.openid.appauth;

import android.content.Context;
import android.content.Intent;

public class AuthorizationService {

    private final Context context;

    public AuthorizationService(Context context) {
        this.context = context;
    }

    /**
     * Puts the request's URI under authRequest, not AppAuth's JSON form of the request plus a
     * browser intent.
     */
    public Intent getAuthorizationRequestIntent(AuthorizationRequest request) {
        return new Intent(context, AuthorizationManagementActivity.class)
                .putExtra("authRequest", request.toUri().toString());
    }
}
