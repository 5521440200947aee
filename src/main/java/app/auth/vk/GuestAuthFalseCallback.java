/*
 * Turns any API error into Boolean.FALSE for the wrapped ValueCallback, drops the message, and
 * always returns true.
 */
package app.auth.vk;

import app.launcher.LauncherManager;
import app.network.request.ApiRequest;

public final class GuestAuthFalseCallback implements ApiRequest.ErrorListener {
    public final LauncherManager.ValueCallback callback;
    public GuestAuthFalseCallback(LauncherManager.ValueCallback callback) {this.callback = callback;}
    @Override
    public final boolean onError(String str) {this.callback.onValue(Boolean.FALSE);return true;}
}
