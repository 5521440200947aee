/*
 * Receives the Boolean outcome of the guest login request. TRUE loads the account and continues to
 * GuestAuthNavCallback or GuestAuthFailureCallback; FALSE sends the user back to the LOGIN screen.
 */
package app.auth.vk;

import android.os.Bundle;

import app.launcher.LauncherManager;
import com.telvinia.launcher.activities.auth.GuestAuthActivity;
import com.telvinia.launcher.utils.SessionManager;

import java.util.Objects;

public final class GuestAuthResultCallback implements LauncherManager.ValueCallback {
    public final GuestAuthActivity activity;
    public GuestAuthResultCallback(GuestAuthActivity activity) {this.activity = activity;}
    /**
     * A null value would throw NullPointerException when unboxed; the guest callbacks here only
     * pass TRUE or FALSE.
     */
    @Override
    public final void onValue(Object bool) {GuestAuthActivity activity = this.activity;Boolean success = (Boolean) bool;Objects.requireNonNull(activity);if (success) {SessionManager.getInstance().loadAccount(new GuestAuthNavCallback(activity), new GuestAuthFailureCallback(activity));} else {LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.LOGIN, new Bundle(), true);}}
}
