/*
 * Receives the string result of the Google auth request. It saves the string as the session when
 * the activity's authType is "auth", or shows a Google linking toast when authType is "update" and
 * the response equals "update". It always ends by loading the account.
 */
package app.auth.vk;

import app.network.request.ResponseCallback;
import com.telvinia.launcher.activities.auth.GoogleAuthActivity;
import com.telvinia.launcher.utils.SessionManager;
import es.dmoral.toasty.Toasty;

public final class GoogleAuthSessionCallback implements ResponseCallback {
    public final GoogleAuthActivity activity;
    public GoogleAuthSessionCallback(GoogleAuthActivity activity) {this.activity = activity;}

    /**
     * With any other authType, or an "update" response other than "update", nothing extra happens
     * before the load.
     */
    @Override public void onResponse(Object resultval) {GoogleAuthActivity activity = this.activity;String str = (String) resultval;if (activity.authType.equals("auth")) {SessionManager.getInstance().saveSession(str);} else if (activity.authType.equals("update") && str.equals("update")) {Toasty.success(activity, "Google успешно привязан").show();}SessionManager.getInstance().loadAccount(new GoogleAuthNavCallback(activity), new GoogleAuthFailureCallback(activity));}
}
