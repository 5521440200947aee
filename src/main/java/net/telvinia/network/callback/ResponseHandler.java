/*
 * Callback that receives one parsed response of type T. Implementations may throw JSONException
 * while reading it.
 */
package net.telvinia.network.callback;

import org.json.JSONException;

public interface ResponseHandler<T> {
    void onResponse(T response) throws JSONException;
}
