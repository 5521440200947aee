package app.imgur;

import android.util.Log;

import net.telvinia.network.callback.ObjectResponseHandler;

import b.d.f.d;

import org.json.JSONObject;

public final class ImgurUploadCallback implements d {
    public final ObjectResponseHandler listener;

    public ImgurUploadCallback(ObjectResponseHandler listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void b(final JSONObject response) {
        // Exceptions from the handler, including JSONException, are printed and swallowed, so they
        // never leave b.
        try {
            listener.onResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(final b.d.d.a anError) {
        Log.e("ImgurAPI", anError.a);
    }
}
