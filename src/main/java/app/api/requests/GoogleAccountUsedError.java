/*
 * Non-retryable error info whose message says the Google account is already bound to another user;
 * GoogleAuthRequest registers it under the key "used".
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class GoogleAccountUsedError extends ErrorHandler.ErrorInfo {

    public GoogleAccountUsedError(GoogleAuthRequest googleAuthRequest) {

    }

    @Override
    public String getMessage() {
        return "Данный Google аккаунт занят другим пользователем";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
