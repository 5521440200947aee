/*
 * Starts the game version check once the file set arrives. It wraps the set in a
 * DownloadCheckTask, loads the last saved version, and sends either the dev or the release version
 * request. Both hand the returned version and the task to DownloadManager.checkVersionChanged.
 */
package app.launcher.tasks;

import app.launcher.LauncherManager;
import app.net.request.dev.DevGameVersionRequest;
import app.net.request.release.GameVersionRequest;
import app.network.request.ApiRequest;
import app.network.request.ResponseCallback;
import app.ui.util.GrandWorkUtils;

import com.telvinia.launcher.utils.DownloadManager;

import java.util.HashSet;

public final class VersionCheckCallback implements LauncherManager.ValueCallback {

    public final DownloadManager downloadManager;
    public final String key;

    public VersionCheckCallback(DownloadManager downloadManager, String key) {
        this.downloadManager = downloadManager;
        this.key = key;
    }

    @Override
    public final void onValue(Object arg) {
        DownloadManager downloadManager = this.downloadManager;
        String key = this.key;
        // The argument must be a HashSet; it goes to DownloadCheckTask unchanged.
        HashSet files = (HashSet) arg;
        // key is passed on as the version that DownloadCheckTask hands to syncFiles.
        LauncherManager.ValueCallback checkTask = new DownloadCheckTask(downloadManager, files, key);
        // The stored version is loaded before the request is sent, so it is in place when
        // checkVersionChanged runs.
        downloadManager.lastVersion = PrefsStore.getInstance().prefs.getString("grand_version", null);
        ApiRequest request;
        ResponseCallback<String> callback;
        // The two branches differ only in which request class is created; the callback is the same
        // in both.
        if (LauncherManager.useDevVersion) {
            request = (DevGameVersionRequest) GrandWorkUtils.createPacket(DevGameVersionRequest.class);
            callback = version -> downloadManager.checkVersionChanged(checkTask, version);
        } else {
            request = (GameVersionRequest) GrandWorkUtils.createPacket(GameVersionRequest.class);
            callback = version -> downloadManager.checkVersionChanged(checkTask, version);
        }
        // The request is sent only after lastVersion is set, so the callback always sees the
        // stored value.
        request.execute(callback);
    }

}
