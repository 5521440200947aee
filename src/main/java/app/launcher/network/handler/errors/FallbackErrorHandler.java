package app.launcher.network.handler.errors;

import app.network.request.ErrorHandler;

/**
 * Used by NetworkErrorHandler for every error code it has no handler for. The code and the
 * request tag are added to this message when it is shown.
 */
public class FallbackErrorHandler extends ErrorHandler.ErrorInfo {
    @Override
    public String getMessage() {
        return "Неизвестная ошибка";
    }

    @Override
    public boolean isRetryable() {
        return true;
    }
}
