/*
 * Retryable error info for a failed token check; every getReporter call returns the shared
 * ReauthHandler, which sends the user back to authorization.
 */
package app.auth.errors;

import app.network.request.ErrorHandler;

public class TokenCheckError extends ErrorHandler.ErrorInfo {
    @Override
    public ErrorHandler.ErrorReporter getReporter() {
        return ReauthHandler.INSTANCE;
    }

    @Override
    public String getMessage() {
        return "Ошибка проверки токена";
    }

    @Override
    public boolean isRetryable() {
        return true;
    }
}
