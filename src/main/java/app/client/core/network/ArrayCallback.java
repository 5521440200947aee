package app.client.core.network;

import android.util.Log;

import net.telvinia.network.callback.ArrayResponseHandler;

import b.d.d.a;
import b.d.f.c;

import org.json.JSONArray;

/**
 * JSONArray responses go to the handler. Errors are logged, and handler exceptions are printed and
 * swallowed.
 */
public class ArrayCallback implements c {

    public final ArrayResponseHandler handler;

    public ArrayCallback(ArrayResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void a(a anError) {
        Log.e("ExampleNetwork", anError.getMessage() + "");
    }

    @Override
    public void b(JSONArray response) {
        try {
            handler.onResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
