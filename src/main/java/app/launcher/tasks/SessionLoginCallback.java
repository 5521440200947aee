/*
 * Saves the login response string through SessionManager.saveSession and then reports
 * sessionManager.sessionToken to the session callback.
 */
package app.launcher.tasks;

import app.network.request.ResponseCallback;

import com.telvinia.launcher.utils.SessionManager;

public final class SessionLoginCallback implements ResponseCallback {

    public final SessionManager sessionManager;
    public final SessionManager.SessionCallback callback;

    public SessionLoginCallback(SessionManager sessionManager, SessionManager.SessionCallback callback) {
        this.sessionManager = sessionManager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object responseData) {
        // This must run before the token is read below, because the callback receives whatever
        // saveSession left in sessionToken, not the raw response.
        sessionManager.saveSession((String) responseData);

        // Pass the session token on to the callback
        callback.onResult(sessionManager.sessionToken);
    }
}
