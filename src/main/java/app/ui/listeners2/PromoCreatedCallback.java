/*
 * Handles a successful promo code creation reply. The response object is ignored, the code given
 * at construction is stored as the session account's promoModer, and a success toast confirms it.
 */
package app.ui.listeners2;

import com.telvinia.launcher.activities.AccountMenuActivity;
import com.telvinia.launcher.utils.SessionManager;

import app.network.request.ResponseCallback;
import es.dmoral.toasty.Toasty;

public final class PromoCreatedCallback implements ResponseCallback {
    public final AccountMenuActivity activity;
    public final String promoCode;

    @Override
    public final void onResponse(Object obj) {
        SessionManager.getInstance().account.promoModer = this.promoCode;
        Toasty.success(this.activity, "Промокод успешно создан").show();
    }

    public PromoCreatedCallback(AccountMenuActivity accountMenuActivity, String str) {
        this.activity = accountMenuActivity;
        this.promoCode = str;
    }
}
