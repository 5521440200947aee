/*
 * Callback that decides, once a recheck flag arrives, whether to sync the game files or finish at
 * once. A stored "force_rechecking" preference overrides a false flag and is cleared as it is
 * used. It is built by VersionCheckCallback with the file set and version.
 */
package app.launcher.tasks;

import android.content.SharedPreferences;

import app.launcher.LauncherManager;

import com.telvinia.launcher.utils.DownloadManager;

import java.util.HashSet;

public final class DownloadCheckTask implements LauncherManager.ValueCallback {

    public final DownloadManager downloadManager;
    public final HashSet files;
    public final String version;

    public DownloadCheckTask(DownloadManager downloadManager, HashSet files, String version) {
        this.downloadManager = downloadManager;
        this.files = files;
        this.version = version;
    }

    @Override
    public final void onValue(Object arg) {
        DownloadManager downloadManager = this.downloadManager;
        HashSet files = this.files;
        String version = this.version;
        // The argument must be a Boolean.
        Boolean recheck = (Boolean) arg;
        // a pending forced recheck is consumed once
        if (PrefsStore.getInstance().prefs.getBoolean("force_rechecking", false)) {
            SharedPreferences.Editor editor = PrefsStore.getInstance().prefs.edit();
            editor.putBoolean("force_rechecking", false);
            editor.apply();
            recheck = Boolean.TRUE;
        }
        if (recheck) {
            // syncFiles runs on a new thread, off the caller's thread.
            new Thread(() -> downloadManager.syncFiles(files, version)).start();
        } else {
            // With no recheck, the finish step runs right away on the calling thread and syncFiles
            // is not called.
            downloadManager.onFinished();
        }
    }

}
