/*
 * Non-retryable error info with a fixed message reporting a failed Google binding;
 * GoogleAuthRequest registers it under "google".
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class GoogleBindError extends ErrorHandler.ErrorInfo {

    public GoogleBindError(GoogleAuthRequest googleAuthRequest) {

    }

    @Override
    public String getMessage() {
        return "Ошибка при привязке Google";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
