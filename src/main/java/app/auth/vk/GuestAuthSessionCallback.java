/*
 * Starts guest login once a session string arrives. It saves the session, then sends a
 * LoginRequest whose success and error paths both report to a single GuestAuthResultCallback, as
 * TRUE or FALSE.
 */
package app.auth.vk;

import app.api.requests.LoginRequest;
import app.network.request.ApiRequest;
import app.network.request.ResponseCallback;
import app.ui.util.GrandWorkUtils;
import com.telvinia.launcher.activities.auth.GuestAuthActivity;
import com.telvinia.launcher.utils.SessionManager;

import java.util.Objects;

public final class GuestAuthSessionCallback implements ResponseCallback {
    public final GuestAuthActivity activity;

    public GuestAuthSessionCallback(GuestAuthActivity activity) {this.activity = activity;}

    @Override
    public final void onResponse(Object session) {
        GuestAuthActivity activity = this.activity;
        String str = (String) session;
        Objects.requireNonNull(activity);
        // The session is saved before the login request is built and executed.
        SessionManager.getInstance().saveSession(str);
        GuestAuthResultCallback guestAuthResultCallback = new GuestAuthResultCallback(activity);
        ApiRequest loginRequest = GrandWorkUtils.createPacket(LoginRequest.class);
        // The error listener must be set before execute so that a failed login reaches the result
        // callback as FALSE.
        loginRequest.errorListener = new GuestAuthFalseCallback(guestAuthResultCallback);
        loginRequest.execute(new GuestAuthInfoCallback(guestAuthResultCallback));
    }
}
