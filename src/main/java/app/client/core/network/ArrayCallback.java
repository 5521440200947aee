/*
 * Adapts a JSONArray request listener to an ArrayResponseHandler. A successful array response is
 * forwarded to the handler, while a network error is only logged and never reaches the handler.
 */
package app.client.core.network;

import android.util.Log;

import net.telvinia.network.callback.ArrayResponseHandler;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;

public class ArrayCallback implements JSONArrayRequestListener {

    public final ArrayResponseHandler handler;

    public ArrayCallback(ArrayResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onError(ANError anError) {
        Log.e("ExampleNetwork", anError.getMessage() + "");
    }

    @Override
    public void onResponse(JSONArray response) {
        // Any exception the handler throws, including its declared JSONException, is printed here
        // and does not propagate into the networking library's callback.
        try {
            handler.onResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
