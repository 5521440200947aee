/*
 * Shared callback that discards its response; the Void cast succeeds only for null, so any other
 * object throws ClassCastException.
 */
package app.api.requests;

import app.network.request.ResponseCallback;

public final class VoidResponseHandler implements ResponseCallback {
    public static final VoidResponseHandler INSTANCE = new VoidResponseHandler();

    @Override
    public final void onResponse(Object response) {
        Void arg = (Void) response;
    }
}
