/*
 * Non-retryable error info registered by CreatePromoRequest under "donate"; its message states the
 * balance needed to create a promo code.
 */
package app.api.requests;

import app.network.request.ErrorHandler;

public class PromoDonateError extends ErrorHandler.ErrorInfo {

    public PromoDonateError(CreatePromoRequest createPromoRequest) {

    }
    @Override
    public String getMessage() {
        return "Для создания промокода необходимо 250 GC";
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
