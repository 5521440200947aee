/* Stand-in for the VK SDK's VKAccessToken, under the name the callers use: read from the parameters
 * of the login's answer. */
package b.a.a.a.z;

import java.util.Map;

public class a {

    /** User id. */
    public final int c;
    /** Access token. */
    public final String d;
    /** Secret. */
    public final String e_3;
    /** When the token was made, ms. */
    public final long f;
    /** E-mail. */
    public final String g;
    /** Phone. */
    public final String h;
    /** Phone access key. */
    public final String i;
    /** Whether the API must be called over https. */
    public final boolean j;
    /** Lifetime, s (0 never ends, -1 unknown). */
    public final int k;

    public a(Map<String, String> params) {
        d = params.get("access_token");
        if (d == null) throw new IllegalArgumentException("access_token is missing");
        c = params.get("user_id") != null ? Integer.parseInt(params.get("user_id")) : 0;
        e_3 = params.get("secret");
        j = "1".equals(params.get("https_required"));
        f = params.get("created") != null ? Long.parseLong(params.get("created")) : System.currentTimeMillis();
        k = params.get("expires_in") != null ? Integer.parseInt(params.get("expires_in")) : -1;
        g = params.get("email");
        h = params.get("phone");
        i = params.get("phone_access_key");
    }
}
