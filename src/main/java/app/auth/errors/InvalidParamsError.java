/*
 * Retryable error info with a fixed message reporting invalid request parameters; it keeps the
 * reporter inherited from the base class.
 */
package app.auth.errors;

import app.network.request.ErrorHandler;

public class InvalidParamsError extends ErrorHandler.ErrorInfo {
    @Override
    public String getMessage() {
        return "Неверные параметры запроса";
    }

    @Override
    public boolean isRetryable() {
        return true;
    }
}
