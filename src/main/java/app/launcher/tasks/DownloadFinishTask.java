/*
 * Runs after the game files are ready. It saves the downloaded version, cancels the download
 * notification, tags crash reports with the chosen server and character, logs an analytics event,
 * and then runs two server checks in turn before DownloadCompleteCallback continues. It uses the
 * selected server index and character id from SessionManager.
 */
package app.launcher.tasks;

import android.content.SharedPreferences;
import androidx.core.app.NotificationManagerCompat;

import app.ui.listeners2.DownloadMenuFinishCallback;
import app.ui.listeners2.DownloadCompleteCallback;
import app.ui.util.GrandWorkUtils;

import com.bralalin.CrashUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telvinia.launcher.activities.DownloadMenuActivity;
import com.telvinia.launcher.utils.CharacterManager;
import com.telvinia.launcher.utils.DownloadManager;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;

public final class DownloadFinishTask implements Runnable {

    public final DownloadManager downloadManager;

    public DownloadFinishTask(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public final void run() {
        DownloadManager downloadManager = this.downloadManager;
        // Does nothing without a finish callback. The callback must be a DownloadMenuFinishCallback.
        if (downloadManager.finishCallback != null) {
            // The version is saved as "grand_version", the key VersionCheckCallback reads back
            // into lastVersion on the next check.
            if (downloadManager.lastVersion != null) {
                PrefsStore store = PrefsStore.getInstance();
                String version = downloadManager.lastVersion;
                SharedPreferences.Editor editor = store.prefs.edit();
                editor.putString("grand_version", version);
                editor.apply();
            }
            DownloadMenuActivity activity = ((DownloadMenuFinishCallback) downloadManager.finishCallback).activity;
            NotificationManagerCompat notificationManager = activity.notificationManager;
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
            // The selected server is used as an index into GameServerManager.servers, so the list
            // must already be filled.
            int server = GameServerManager.servers.get(SessionManager.getInstance().selectedServer).server;
            FirebaseCrashlytics.getInstance().setCustomKey("serverId", server);
            CrashUtil.addSessionInfo("SERVER_ID", String.valueOf(server));
            int characterId = SessionManager.getInstance().selectedCharacterId;
            // The loop does not stop at a match, so if several characters share the id, the last
            // one's name is kept.
            for (CharacterManager.CharacterInfo info : CharacterManager.getInstance().characters) {
                if (info.id == characterId) {
                    FirebaseCrashlytics.getInstance().setCustomKey("userName", info.userName);
                    CrashUtil.addSessionInfo("USER_NAME", info.userName);
                }
            }
            GrandWorkUtils.reportEvent("download_game_files", null);
            DownloadCompleteCallback callback = new DownloadCompleteCallback(activity);
            // Checks with 1 first; ServerCheckCallback then checks with 3, and only after that
            // does DownloadCompleteCallback run.
            UiUtils.checkServer(new ServerCheckCallback(callback), 1);
        }
    }

}
