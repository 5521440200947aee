/*
 * Receives an ApiRequest's typed result; executeWith takes one.
 */
package app.network.request;

public interface ResponseCallback<R> {
    void onResponse(R r);
}
