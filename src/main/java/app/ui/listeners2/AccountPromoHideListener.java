package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.AccountMenuActivity;

public final class AccountPromoHideListener implements View.OnClickListener {
   public final AccountMenuActivity activity;

   @Override
   public final void onClick(View v) {
      AccountMenuActivity activity = this.activity;
      // Hide the promo group, as GONE so it takes no space, before updatePromoState rebuilds the menu.
      activity.promoMenuGroup.setVisibility(View.GONE);
      activity.updatePromoState();
   }

   public AccountPromoHideListener(AccountMenuActivity activity) {
      this.activity = activity;
   }
}
