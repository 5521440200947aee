/*
 * Error info for a character name in the wrong format. It has a fixed user message, is not
 * retryable, and does not store the request.
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class InvalidNameFormatError extends ErrorHandler.ErrorInfo {

    public InvalidNameFormatError(RegisterCharacterRequest request) {
    }

    @Override
    public String getMessage() {
        return "Неправильный формат имени персонажа";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
