/*
 * Non-retryable error info whose message says the VK account is already bound to another user;
 * VkAuthRequest registers it under "used".
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class VkAccountUsedError extends ErrorHandler.ErrorInfo {

    public VkAccountUsedError(VkAuthRequest vkAuthRequest) {

    }

    @Override
    public String getMessage() {
        return "Данный VK аккаунт занят другим пользователем";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
