/*
 * Non-retryable error info with a fixed message reporting a failed Discord binding;
 * DiscordAuthRequest registers it under the key "discord".
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class DiscordBindError extends ErrorHandler.ErrorInfo {

    public DiscordBindError(DiscordAuthRequest discordAuthRequest) {

    }

    @Override
    public String getMessage() {
        return "Ошибка при привязке Discord";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
