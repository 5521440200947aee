/*
 * Handles the login response by loading the account, sending success to LoginPermissionsCallback
 * and failure to LoginRetryCallback.
 */
package app.ui.listeners2;

import app.network.request.ResponseCallback;
import com.telvinia.launcher.activities.LoginMenuActivity;
import com.telvinia.launcher.utils.SessionManager;

import java.util.Objects;

public final class LoginSessionCallback implements ResponseCallback {
    public final LoginMenuActivity activity;
    public LoginSessionCallback(LoginMenuActivity activity) {
        this.activity = activity;
    }

    @Override public final void onResponse(Object obj) {
        LoginMenuActivity activity = this.activity;
        // The cast throws ClassCastException if the response is not a String.
        String token=(String)obj;
        Objects.requireNonNull(activity);
        LoginPermissionsCallback loginPermissionsCallback=new LoginPermissionsCallback(activity);
        LoginRetryCallback loginRetryCallback=new LoginRetryCallback(activity);
        // Both callbacks are built for the same activity, so either outcome navigates from the
        // login menu.
        SessionManager.getInstance().loadAccount(loginPermissionsCallback,loginRetryCallback);
    }
}
