/*
 * Non-retryable error info saying the account name is already used by another player;
 * RegisterRequest registers it under "login".
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class LoginTakenError extends ErrorHandler.ErrorInfo {

    public LoginTakenError(RegisterRequest registerRequest) {

    }

    @Override
    public String getMessage() {
        return "Имя аккаунта уже используется другим игроком";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
