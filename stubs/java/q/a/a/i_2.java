/* Stand-in for AppAuth's AuthorizationServiceConfiguration, under the name the callers use. */
package q.a.a;

import android.net.Uri;

public class i_2 {

    final Uri authorizationEndpoint;
    final Uri tokenEndpoint;

    public i_2(Uri authorizationEndpoint, Uri tokenEndpoint) {
        this.authorizationEndpoint = authorizationEndpoint;
        this.tokenEndpoint = tokenEndpoint;
    }
}
