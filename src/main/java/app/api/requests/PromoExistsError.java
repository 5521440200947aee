/*
 * Non-retryable error info registered by CreatePromoRequest under "promocode", saying that such a
 * promo code already exists.
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class PromoExistsError extends ErrorHandler.ErrorInfo {

    public PromoExistsError(CreatePromoRequest createPromoRequest) {

    }

    @Override
    public String getMessage() {
        return "Такой промокод уже существует";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
