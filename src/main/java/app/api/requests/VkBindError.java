/*
 * Non-retryable error info with a fixed message reporting a failed VK binding; VkAuthRequest
 * registers it under "vk".
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class VkBindError extends ErrorHandler.ErrorInfo {

    public VkBindError(VkAuthRequest vkAuthRequest) {

    }

    @Override
    public String getMessage() {
        return "Ошибка при привязке VK";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
