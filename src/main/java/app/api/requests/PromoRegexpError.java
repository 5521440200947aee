/*
 * Non-retryable error info registered by CreatePromoRequest under "regexp", saying a promo code
 * may hold only Latin letters and digits.
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class PromoRegexpError extends ErrorHandler.ErrorInfo {

    public PromoRegexpError(CreatePromoRequest createPromoRequest) {

    }

    @Override
    public String getMessage() {
        return "Промокод должен содержать только латинские(английские) буквы и цифры";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
