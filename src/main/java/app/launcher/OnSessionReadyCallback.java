/*
 * Runs once the account is loaded: sends CheckDeveloperRequest and passes its reply, through a
 * method reference, to DevVersionCallback, which records dev availability and opens the main
 * screen.
 */
package app.launcher;

import android.app.Activity;

import app.api.requests.CheckDeveloperRequest;

import app.ui.util.GrandWorkUtils;

public final class OnSessionReadyCallback implements LauncherManager.Callback {
    public final LauncherManager launcher;
    public final Activity activity;

    public OnSessionReadyCallback(LauncherManager launcher, Activity activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        LauncherManager launcher = this.launcher;
        Activity activity = this.activity;
        LauncherManager.ValueCallback callback = new DevVersionCallback(launcher, activity);
        GrandWorkUtils.createPacket(CheckDeveloperRequest.class).execute(callback::onValue);
    }
}
