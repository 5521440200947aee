package app.launcher.network.handler.errors;

import app.network.request.ErrorHandler;

/**
 * The server's "limit" code: too many requests in a short time. Retryable, so the launcher starts
 * over from the INIT screen.
 */
public class RateLimitError extends ErrorHandler.ErrorInfo {
    @Override
    public String getMessage() {
        return "Слишком много запросов, повторите попытку";
    }

    @Override
    public boolean isRetryable() {
        return true;
    }
}
