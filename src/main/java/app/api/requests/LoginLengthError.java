/*
 * Non-retryable error info reporting a login of the wrong length; RegisterRequest registers it
 * under the key "length".
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class LoginLengthError extends ErrorHandler.ErrorInfo {

    public LoginLengthError(RegisterRequest registerRequest) {

    }

    @Override
    public String getMessage() {
        return "Неправильная длина логина";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
