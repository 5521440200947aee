package app.client.core.network;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import net.telvinia.network.callback.ObjectResponseHandler;

import b.d.b.d;

import com.telvinia.launcher.utils.SessionManager;

import h.v.g_2;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;

public class NetworkClient {

    public static boolean initialized;

    /**
     * Runs once per process: after the first call, initialized stays true and later calls return
     * at once. Only the application context is used.
     */
    public static void init(Activity context) {
        if (initialized) return;

        Context applicationContext = context.getApplicationContext();

        b.g.a.a.a config = new b.g.a.a.a(applicationContext, null, null, null, null, 30);
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient().newBuilder();
        okhttpBuilder.addInterceptor(config);
        g_2.d0(applicationContext, new OkHttpClient(okhttpBuilder));
        
        g_2.e_3 = new b.o.a();

        initialized = true;
    }

    @SuppressWarnings("unchecked")
    public static void sendPost(String url, ObjectResponseHandler handler, JSONObject params, boolean withSession) {
        // Requests sent before init are dropped after a log line, and the handler is never called.
        if (!initialized) {
            Log.e("example_user", "sendPost: Networking not initialized");
            return;
        }

        // Adds the session token to params under "token", which changes the caller's own
        // JSONObject.
        if(withSession) {
            try {
                params.put("token", SessionManager.getInstance().sessionToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        b.d.b.a.d requestBuilder = new b.d.b.a.d(url);
        requestBuilder.l = "application/json";
        requestBuilder.k = "ExampleClient";
        requestBuilder.a(params);
        requestBuilder.a = d.HIGH;
        b.d.b.a request = new b.d.b.a(requestBuilder);
        // Failures only reach the log. Handler exceptions are printed and swallowed.
        b.d.f.d listener = new b.d.f.d() {
            @Override
            public void a(b.d.d.a anError) {
                Log.e("ExampleNetwork", anError.getMessage() + "");
            }

            @Override
            public void b(JSONObject response) {
                try {
                    handler.onResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // attach the JSON object listener and enqueue the request
        request.i = 2;
        request.x = listener;
        b.d.g.c.b().a(request);
    }
}
