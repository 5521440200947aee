/*
 * Runs a second server check with 3 once the first check completes, then passes control to the
 * wrapped callback.
 */
package app.launcher.tasks;

import app.launcher.LauncherManager;

public final class ServerCheckCallback implements LauncherManager.Callback {

    public final LauncherManager.Callback callback;

    public ServerCheckCallback(LauncherManager.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onReady() {
        LauncherManager.Callback callback = this.callback;
        // checkServer calls back on both success and error, so the wrapped callback always runs
        // once the request finishes.
        UiUtils.checkServer(() -> callback.onReady(), 3);
    }

}
