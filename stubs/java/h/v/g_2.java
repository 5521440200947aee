/* Stand-in for the static entry points of outside libraries that the callers reach under this one
 * merged name: Fast Android Networking's initialize and parser factory. */
package h.v;

import android.content.Context;

import okhttp3.OkHttpClient;

public class g_2 {

    /** The parser factory (Fast Android Networking parses JSON with org.json here). */
    public static Object e_3;

    /** The client every request of Fast Android Networking runs on. */
    public static OkHttpClient client = new OkHttpClient();

    /** AndroidNetworking.initialize(context, client). */
    public static void d0(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }
}
