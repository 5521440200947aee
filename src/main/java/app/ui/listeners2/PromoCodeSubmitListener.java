/*
 * Click handler that reads the promo code field and, for a code of 4 to 10 characters, sends a
 * CreatePromoRequest with a promocode pair. PromoCreatedCallback receives the code for the
 * response. Any other length shows an error.
 */
package app.ui.listeners2;

import android.util.Pair;
import android.view.View;

import app.api.requests.CreatePromoRequest;
import app.launcher.tasks.UiUtils;
import app.ui.util.GrandWorkUtils;
import com.telvinia.launcher.activities.AccountMenuActivity;

public final class PromoCodeSubmitListener implements View.OnClickListener {
   public final AccountMenuActivity activity;

   @Override
   public final void onClick(View v) {
      AccountMenuActivity activity = this.activity;
      String promoCode;
      // Null text becomes the empty string. It then fails the length check, so the error is shown
      // and no request is sent.
      if (activity.promoEdit.getText() == null) {
         promoCode = "";
      } else {
         promoCode = activity.promoEdit.getText().toString();
      }
      if (promoCode.length() > 3 && promoCode.length() <= 10) {
         GrandWorkUtils.createPacket(CreatePromoRequest.class)
                 .executeWithPairs(new PromoCreatedCallback(activity, promoCode), new Pair<>("promocode", promoCode));
      } else {
         UiUtils.showError(activity,
                 "\u0414\u043b\u0438\u043d\u0430 \u043f\u0440\u043e\u043c\u043e\u043a\u043e\u0434\u0430 \u0434\u043e\u043b\u0436\u043d\u0430 \u0431\u044b\u0442\u044c \u043e\u0442 4 \u0434\u043e 10 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432",
                 false);
      }
   }

   public PromoCodeSubmitListener(AccountMenuActivity activity) {
      this.activity = activity;
   }
}
