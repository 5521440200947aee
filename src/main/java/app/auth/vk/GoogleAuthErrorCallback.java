/*
 * Handles an API error during Google sign-in by ignoring the message and either opening the AUTH
 * screen or going back.
 */
package app.auth.vk;

import android.os.Bundle;

import app.launcher.LauncherManager;
import app.network.request.ApiRequest;
import com.telvinia.launcher.activities.auth.GoogleAuthActivity;

public final class GoogleAuthErrorCallback implements ApiRequest.ErrorCallback {
    public final GoogleAuthActivity activity;

    public GoogleAuthErrorCallback(GoogleAuthActivity activity) {this.activity = activity;}

    /**
     * The choice comes from the activity's returnToPrevious field, read on the instance here.
     */
    @Override
    public final void onError(String str) {GoogleAuthActivity activity = this.activity;if (!activity.returnToPrevious) {LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.AUTH, new Bundle(), true);} else {activity.onBackPressed();}}
}
