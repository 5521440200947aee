/*
 * Turns any successful API response into Boolean.TRUE for the wrapped ValueCallback and ignores
 * the response content.
 */
package app.auth.vk;

import app.launcher.LauncherManager;
import app.network.request.ResponseCallback;

public final class GuestAuthInfoCallback implements ResponseCallback {
    public final LauncherManager.ValueCallback callback;
    public GuestAuthInfoCallback(LauncherManager.ValueCallback callback) {this.callback = callback;}
    @Override
    public final void onResponse(Object obj) {this.callback.onValue(Boolean.TRUE); }
}
