/*
 * Non-retryable error info registered by CreatePromoRequest under "length", reporting a promo code
 * of the wrong length.
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class PromoLengthError extends ErrorHandler.ErrorInfo {

    public PromoLengthError(CreatePromoRequest createPromoRequest) {

    }
    @Override
    public String getMessage() {
        return "Неправильная длина промокода";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
