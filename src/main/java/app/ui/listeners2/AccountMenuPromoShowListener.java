package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.AccountMenuActivity;

public final class AccountMenuPromoShowListener implements View.OnClickListener {
    public final AccountMenuActivity activity;

    /**
     * The group is made visible before refreshPromoPrizes, so the refresh fills a shown menu.
     */
    @Override
    public final void onClick(View view) {
        this.activity.promoMenuGroup.setVisibility(View.VISIBLE);
        this.activity.refreshPromoPrizes();
    }

    public AccountMenuPromoShowListener(AccountMenuActivity accountMenuActivity) {
        this.activity = accountMenuActivity;
    }
}
