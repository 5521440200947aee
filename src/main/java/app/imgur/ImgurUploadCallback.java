/*
 * Bridges network-library JSON callbacks to an ObjectResponseHandler: response bodies go to the
 * handler, and errors are only logged.
 */
package app.imgur;

import android.util.Log;

import net.telvinia.network.callback.ObjectResponseHandler;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

public final class ImgurUploadCallback implements JSONObjectRequestListener {
    public final ObjectResponseHandler listener;

    public ImgurUploadCallback(ObjectResponseHandler listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onResponse(final JSONObject response) {
        // JSONException and other failures from the handler are printed, not passed back to the
        // network library.
        try {
            listener.onResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(final ANError anError) {
        // The handler receives no call when the request fails.
        Log.e("ImgurAPI", anError.getErrorBody());
    }
}
