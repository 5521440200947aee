/*
 * Sets up the shared networking library once, then sends JSON POST requests through it. init
 * builds an OkHttp client with a Chucker interceptor, hands it to AndroidNetworking with a Jackson
 * parser factory, and sets the static initialized flag. sendPost does nothing until that flag is
 * set. Each POST carries the given JSON body, with the session token added when asked, and
 * delivers the JSON object response to the caller's handler. Errors are only logged.
 */
package app.client.core.network;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import net.telvinia.network.callback.ObjectResponseHandler;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.common.ResponseType;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.internal.ANRequestQueue;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.jacksonandroidnetworking.JacksonParserFactory;

import com.telvinia.launcher.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;

public class NetworkClient {

    /**
     * Only init sets this flag, and nothing here resets it. sendPost checks it before it builds
     * any request.
     */
    public static boolean initialized;

    public static void init(Activity context) {
        // A repeated call returns here, so the client and the parser factory are configured only
        // once for each process.
        if (initialized) return;

        // Taking the application context keeps the long-lived client from holding a reference to
        // the Activity that was passed in.
        Context applicationContext = context.getApplicationContext();

        ChuckerInterceptor config = new ChuckerInterceptor(applicationContext);
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient().newBuilder();
        okhttpBuilder.addInterceptor(config);
        AndroidNetworking.initialize(applicationContext, new OkHttpClient(okhttpBuilder));
        
        AndroidNetworking.setParserFactory(new JacksonParserFactory());

        initialized = true;
    }

    @SuppressWarnings("unchecked")
    public static void sendPost(String url, ObjectResponseHandler handler, JSONObject params, boolean withSession) {
        // Without init the request is dropped. The handler is never called and only an error is
        // logged.
        if (!initialized) {
            Log.e("example_user", "sendPost: Networking not initialized");
            return;
        }

        if(withSession) {
            try {
                // This writes into the caller's params object, so the token stays in it after the
                // call. If put throws a JSONException, the trace is printed and the request still
                // goes out without the token.
                params.put("token", SessionManager.getInstance().sessionToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder(url);
        requestBuilder.setContentType("application/json");
        requestBuilder.setUserAgent("ExampleClient");
        requestBuilder.addJSONObjectBody(params);
        requestBuilder.setPriority(Priority.HIGH);
        ANRequest request = requestBuilder.build();
        JSONObjectRequestListener listener = new JSONObjectRequestListener() {
            @Override
            public void onError(ANError anError) {
                Log.e("ExampleNetwork", anError.getMessage() + "");
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    handler.onResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // attach the JSON object listener and enqueue the request
        request.responseType = ResponseType.JSON_OBJECT;
        request.jsonObjectRequestListener = listener;
        ANRequestQueue.getInstance().addRequest(request);
    }
}
