/*
 * Last step of start-up once the account is loaded. It records whether the developer check
 * reported availability and drops the saved dev choice when it did not. It then starts an FCM
 * token fetch whose result goes to FcmTokenListener, and opens the main screen. The fetch is
 * asynchronous, so the main screen starts without waiting for the token.
 */
package app.launcher;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.launcher.tasks.PrefsStore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;
import com.google.firebase.messaging.TokenFetchRunnable;

public final class DevVersionCallback implements LauncherManager.ValueCallback<Boolean> {
    public final LauncherManager launcher;
    public final Activity activity;

    public DevVersionCallback(LauncherManager launcher, Activity activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public final void onValue(final Boolean availability) {
        LauncherManager launcher = this.launcher;
        Activity activity = this.activity;
        launcher.devServerAvailable = availability;
        // Both conditions must hold: the preference is reset only when dev mode was on. The next
        // initialize then reads false and uses the release CDN and version request.
        if (!launcher.devServerAvailable && LauncherManager.useDevVersion) {
            SharedPreferences.Editor editor = PrefsStore.getInstance().prefs.edit();
            editor.putBoolean("use_dev_version", false);
            editor.apply();
            LauncherManager.useDevVersion = false;
        }
        // Request the FCM token, either from the cached provider or via the messaging executor
        Store staticState = FirebaseMessaging.store;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        FirebaseInstanceIdInternal tokenProvider = messaging.iid;
        Task tokenTask;
        if (tokenProvider != null) {
            tokenTask = tokenProvider.getTokenTask();
        } else {
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            messaging.initExecutor.execute(new TokenFetchRunnable(messaging, completionSource));
            tokenTask = completionSource.getTask();
        }
        tokenTask.addOnCompleteListener(FcmTokenListener.INSTANCE);
        // closeActivity true finishes the calling activity and clears the activities above the
        // target.
        LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.MAIN, new Bundle(), true);
    }
}
