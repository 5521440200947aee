/*
 * Retryable error info for a denied request; each getReporter call builds a new
 * AccessDeniedHandler bound to this error.
 */
package app.auth.errors;

import app.network.request.ErrorHandler;

public class AccessDeniedError extends ErrorHandler.ErrorInfo {
    @Override
    public ErrorHandler.ErrorReporter getReporter() {
        return new AccessDeniedHandler(this);
    }

    @Override
    public String getMessage() {
        return "Ошибка доступа (в запросе отказано)";
    }

    @Override
    public boolean isRetryable() {
        return true;
    }
}
