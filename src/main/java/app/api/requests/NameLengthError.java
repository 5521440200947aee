/*
 * Error info for a character name of the wrong length. It has a fixed user message, is not
 * retryable, and does not store the request.
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class NameLengthError extends ErrorHandler.ErrorInfo {

    public NameLengthError(RegisterCharacterRequest request) {
    }

    @Override
    public String getMessage() {
        return "Неправильная длина ника персонажа";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
