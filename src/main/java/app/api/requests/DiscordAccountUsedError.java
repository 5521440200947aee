/*
 * Non-retryable error info whose message says the Discord account is already bound to another
 * user; DiscordAuthRequest registers it under the key "used".
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class DiscordAccountUsedError extends ErrorHandler.ErrorInfo {

    public DiscordAccountUsedError(DiscordAuthRequest discordAuthRequest) {

    }
    @Override
    public String getMessage() {
        return "Данный Discord аккаунт занят другим пользователем";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
