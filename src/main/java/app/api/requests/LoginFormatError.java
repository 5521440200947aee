/*
 * Non-retryable error info reporting a wrongly formatted login; RegisterRequest registers it under
 * the key "regexp".
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class LoginFormatError extends ErrorHandler.ErrorInfo {

    public LoginFormatError(RegisterRequest registerRequest) {

    }

    @Override
    public String getMessage() {
        return "Неправильный формат логина";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
