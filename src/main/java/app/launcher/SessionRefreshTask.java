/*
 * Runs on the UI thread after the start-up delay. It restores the saved session token into
 * SessionManager, then requests the CDN address, asking for the dev CDN when dev mode is on;
 * CdnUrlCallback continues the chain.
 */
package app.launcher;

import android.app.Activity;
import android.util.Pair;

import app.api.requests.CdnUrlRequest;
import app.launcher.tasks.PrefsStore;

import app.ui.util.GrandWorkUtils;

import com.telvinia.launcher.utils.SessionManager;

public final class SessionRefreshTask implements Runnable {
    public final Activity activity;

    public SessionRefreshTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        LauncherManager manager = LauncherManager.getInstance();
        SessionManager session = SessionManager.getInstance();
        // A missing key leaves null, which VersionCheckCallback reads as no session.
        session.sessionToken = PrefsStore.getInstance().prefs.getString("sessionToken", null);
        GrandWorkUtils.createPacket(CdnUrlRequest.class)
                .executeWithPairs(new CdnUrlCallback(manager, activity), new Pair<>("useDevCdn", LauncherManager.useDevVersion));
    }
}
