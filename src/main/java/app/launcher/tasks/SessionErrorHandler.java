/*
 * Intercepts the error text "login" and shows the login screen on the app's current activity.
 * Every other message goes to the wrapped listener, and its result is returned.
 */
package app.launcher.tasks;

import app.launcher.LauncherManager;
import app.network.request.ApiRequest;

import com.telvinia.launcher.GrandMobileApp;
import com.telvinia.launcher.utils.SessionManager;

public final class SessionErrorHandler implements ApiRequest.ErrorListener {

    public final SessionManager sessionManager;
    public final ApiRequest.ErrorListener errorHandler;

    public SessionErrorHandler(SessionManager sessionManager, ApiRequest.ErrorListener errorHandler) {
        this.sessionManager = sessionManager;
        this.errorHandler = errorHandler;
    }

    @Override
    public final boolean onError(String errorMessage) {
        boolean wasHandled;
        // The match is exact and case-sensitive, so "Login" goes to the delegate. A "login" error
        // is reported as handled without the delegate ever seeing it.
        if (errorMessage.equals("login")) {
            // Send the user back to the login screen
            LauncherManager.getInstance().showScreen(GrandMobileApp.instance.currentActivity, LauncherManager.Screen.LOGIN);
            wasHandled = true;
        } else {
            // Delegate every other error
            wasHandled = this.errorHandler.onError(errorMessage);
        }
        return wasHandled;
    }

}
