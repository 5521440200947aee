/*
 * Receives JSONArray responses and passes each one on to the wrapped ArrayResponseHandler. Failed
 * requests end in a log line only, so the handler sees successes and nothing else.
 */
package app.client.core.network;

import android.util.Log;

import net.telvinia.network.callback.ArrayResponseHandler;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;

public class NetworkCallback implements JSONArrayRequestListener {

    public final ArrayResponseHandler handler;
    public NetworkCallback(ArrayResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onError(ANError anError) {
        Log.e("ExampleNetwork", anError.getMessage() + "");
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            // A JSONException or any other exception from the handler is caught and its stack
            // trace printed, so a bad response cannot escape this callback.
            handler.onResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
