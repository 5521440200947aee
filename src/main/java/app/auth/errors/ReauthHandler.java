/*
 * Shared reporter, used by TokenCheckError, that asks the user to sign in again, saves a null
 * session and initializes the launcher again on the current activity.
 */
package app.auth.errors;

import app.launcher.LauncherManager;
import app.launcher.tasks.UiUtils;
import app.network.request.ErrorHandler;

import com.telvinia.launcher.GrandMobileApp;
import com.telvinia.launcher.utils.SessionManager;

public final class ReauthHandler implements ErrorHandler.ErrorReporter {
    public static final ReauthHandler INSTANCE = new ReauthHandler();

    @Override
    public final void report(ErrorHandler.ErrorInfo error, String message) {
        // The fixed text is shown whatever error and message are passed in, and the session is
        // cleared before initialize runs.
        UiUtils.showError(GrandMobileApp.instance.currentActivity,"Необходима повторная авторизация!", false);
        SessionManager.getInstance().saveSession(null);
        LauncherManager.getInstance().initialize(GrandMobileApp.instance.currentActivity);
    }
}
