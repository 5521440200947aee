/*
 * Stores the CDN address returned by the server, then asks for the client version. The dev flag
 * picks both the static field that keeps the address and which version request runs. Either reply
 * is unwrapped into LauncherManager's static APK fields and then handed on to
 * VersionCheckCallback.
 */
package app.launcher;

import android.app.Activity;

import app.net.request.dev.DevClientVersionRequest;
import app.net.request.release.ClientVersionRequest;
import app.network.request.ResponseCallback;

import app.ui.util.GrandWorkUtils;

public final class CdnUrlCallback implements ResponseCallback {
    public final LauncherManager launcher;
    public final Activity activity;

    public CdnUrlCallback(LauncherManager launcher, Activity activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object data) {
        LauncherManager launcher = this.launcher;
        Activity activity = this.activity;
        String cdnUrl = (String) data;
        // Copied to a local once, so the stored address and the version request always come from
        // the same branch even if the static flag changes meanwhile.
        boolean useDev = LauncherManager.useDevVersion;
        if (useDev) {
            LauncherManager.devCdnUrl = cdnUrl;
        } else {
            LauncherManager.cdnUrl = cdnUrl;
        }
        VersionCheckCallback callback = new VersionCheckCallback(launcher, activity);
        if (!useDev) {
            ClientVersionRequest request1 = GrandWorkUtils.createPacket(ClientVersionRequest.class);
            ClientVersionRequest request = request1;
            request.execute(new ReleaseVersionWrapperCallback(callback));
        } else {
            DevClientVersionRequest request3 = GrandWorkUtils.createPacket(DevClientVersionRequest.class);
            DevClientVersionRequest request2 = request3;
            request2.execute(new DevVersionWrapperCallback(callback));
        }
    }
}
