/* Stand-in for the VK SDK's VKUtil, under the name the callers use. */
package b.a.a.a.g0;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class h_2 {

    /** explodeQueryString("a=1&b=2"): each parameter with its decoded value. */
    public static Map<String, String> a(String query) {
        Map<String, String> parameters = new HashMap<>();
        if (query == null) return parameters;
        for (String pair : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) parameters.put(parts[0], Uri.decode(parts[1]));
        }
        return parameters;
    }
}
