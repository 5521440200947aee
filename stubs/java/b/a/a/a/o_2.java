/* Stand-in for the VK SDK's VKApiManager, under the name the callers use. */
package b.a.a.a;

import com.vk.api.sdk.VKApiConfig;

public class o_2 {

    /** Config. */
    public final VKApiConfig d;
    public String accessToken;
    public String secret;

    public o_2(VKApiConfig config) {
        d = config;
    }

    /** setCredentials(accessToken, secret). */
    public void b(String accessToken, String secret) {
        this.accessToken = accessToken;
        this.secret = secret;
    }
}
