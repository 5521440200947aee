/* Stand-in for AppAuth's AuthorizationServiceConfiguration. */
package net.openid.appauth;

import android.net.Uri;

public class AuthorizationServiceConfiguration {

    final Uri authorizationEndpoint;
    final Uri tokenEndpoint;

    /**
     * No null checks here, unlike AppAuth's constructor.
     */
    public AuthorizationServiceConfiguration(Uri authorizationEndpoint, Uri tokenEndpoint) {
        this.authorizationEndpoint = authorizationEndpoint;
        this.tokenEndpoint = tokenEndpoint;
    }
}
