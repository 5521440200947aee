package app.launcher.tasks;

import app.network.request.ResponseCallback;

/**
 * It uses the raw ResponseCallback, so it accepts any response type. The shared INSTANCE fits
 * wherever a result is ignored.
 */
public final class NoOpStringCallback implements ResponseCallback {

    // Singleton instance
    public static final NoOpStringCallback INSTANCE = new NoOpStringCallback();

    @Override
    public final void onResponse(Object responseData) {
        // We do nothing with the response.
    }

}
