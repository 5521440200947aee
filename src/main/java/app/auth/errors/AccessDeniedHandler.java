/*
 * Reacts to a denied request by showing a fixed error message on the current activity. It then
 * clears the saved session and initializes the launcher again with that same activity.
 */
package app.auth.errors;

import app.launcher.LauncherManager;
import app.launcher.tasks.UiUtils;
import app.network.request.ErrorHandler;

import com.telvinia.launcher.GrandMobileApp;
import com.telvinia.launcher.utils.SessionManager;

import java.util.Objects;

public final class AccessDeniedHandler implements ErrorHandler.ErrorReporter {
    public final AccessDeniedError source;

    public AccessDeniedHandler(AccessDeniedError source) {
        this.source = source;
    }

    @Override
    public final void report(ErrorHandler.ErrorInfo error, String message) {
        // Throws NullPointerException if the handler was built without a source error; the error
        // and message arguments are not consulted, so the shown text is always the same.
        Objects.requireNonNull(source);
        UiUtils.showError(GrandMobileApp.instance.currentActivity, "Ошибка доступа (в запросе отказано)", false);
        SessionManager.getInstance().saveSession(null);
        LauncherManager.getInstance().initialize(GrandMobileApp.instance.currentActivity);
    }
}
