/*
 * Shared response callback that ignores the reply, for requests whose result is not needed.
 */
package app.launcher;

import app.network.request.ResponseCallback;

public final class VoidCallback implements ResponseCallback {
    public static final VoidCallback INSTANCE = new VoidCallback();

    @Override
    public final void onResponse(Object data) {
    }
}
