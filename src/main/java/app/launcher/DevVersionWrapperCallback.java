package app.launcher;

import app.net.request.dev.DevClientVersionRequest;
import app.network.request.ResponseCallback;

/**
 * Copies the dev version info into LauncherManager statics, then passes the version string on.
 */
public final class DevVersionWrapperCallback implements ResponseCallback {
    public final LauncherManager.ValueCallback callback;

    public DevVersionWrapperCallback(LauncherManager.ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object data) {
        LauncherManager.ValueCallback callback = this.callback;
        DevClientVersionRequest.VersionInfo versionInfo = (DevClientVersionRequest.VersionInfo) data;
        // Statics are set before the callback runs, so the version check sees the new apkFileName.
        // The hash goes into latestApkHash.
        LauncherManager.apkFileName = versionInfo.apkName;
        LauncherManager.latestApkHash = versionInfo.hash;
        LauncherManager.latestVersion = versionInfo.version;
        callback.onValue(LauncherManager.latestVersion);
    }
}
