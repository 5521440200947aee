/*
 * Runs after the guest account has loaded and always opens the MAIN screen. Unlike the Discord,
 * Google and VK handlers, it has no path back to the previous screen.
 */
package app.auth.vk;

import android.os.Bundle;

import app.launcher.LauncherManager;
import com.telvinia.launcher.activities.auth.GuestAuthActivity;

public final class GuestAuthNavCallback implements LauncherManager.Callback {
    public final GuestAuthActivity activity;

    public GuestAuthNavCallback(GuestAuthActivity activity) {this.activity = activity;}

    /**
     * The Bundle passed on is always a new, empty one.
     */
    @Override
    public final void onReady() {GuestAuthActivity activity = this.activity;LauncherManager instance = LauncherManager.getInstance();LauncherManager.Screen screen = LauncherManager.Screen.MAIN;instance.startScreen(activity, screen, new Bundle(), true);}
}
