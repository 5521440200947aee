/*
 * Consumer for a parsed response; BaseRequest's listeners catch the JSON or IO exceptions it
 * throws.
 */
package app.network.request;

import java.io.IOException;

import org.json.JSONException;

public interface ResultCallback<T> {
    void onResult(T t) throws JSONException, IOException;
}
