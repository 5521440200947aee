package app.launcher;

import app.net.request.release.ClientVersionRequest;
import app.network.request.ResponseCallback;

/**
 * Copies the release version info into LauncherManager statics, then passes the version string on.
 */
public final class ReleaseVersionWrapperCallback implements ResponseCallback {
    public final LauncherManager.ValueCallback callback;

    public ReleaseVersionWrapperCallback(LauncherManager.ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object data) {
        LauncherManager.ValueCallback callback = this.callback;
        ClientVersionRequest.VersionInfo versionInfo = (ClientVersionRequest.VersionInfo) data;
        // Statics are set before the callback runs, so the version check sees the new apkFileName.
        // The hash goes into latestApkHash.
        LauncherManager.apkFileName = versionInfo.apkName;
        LauncherManager.latestApkHash = versionInfo.hash;
        LauncherManager.latestVersion = versionInfo.version;
        callback.onValue(LauncherManager.latestVersion);
    }
}
