/*
 * Error info for a character name that is already taken. It has a fixed user message, is not
 * retryable, and does not store the request.
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class NameTakenError extends ErrorHandler.ErrorInfo {

    public NameTakenError(RegisterCharacterRequest request) {
    }

    @Override
    public String getMessage() {
        return "Имя персонажа уже занято";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
