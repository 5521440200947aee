package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.AccountMenuActivity;

import app.ui.util.GrandWorkUtils;

public final class PrizeInfoClickListener implements View.OnClickListener {
    public final AccountMenuActivity activity;

    /**
     * Nothing is claimed here. The click only shows a message that points the player to the
     * in-game promo menu; the icon and colours are resolved against this activity.
     */
    @Override
    public final void onClick(View view) {
        k.a.a.e.a(this.activity,
                "Для получения приза зайдите на сервер и откройте Главное меню игры -> Промокоды",
                h.b.l.a.a.a(this.activity, k.a.a.b_2.ic_info_outline_white_24dp),
                GrandWorkUtils.getThemeColor(this.activity, k.a.a.a.infoColor),
                GrandWorkUtils.getThemeColor(this.activity, k.a.a.a.defaultTextColor), 1, true, true).show();
    }

    public PrizeInfoClickListener(AccountMenuActivity accountMenuActivity) {
        this.activity = accountMenuActivity;
    }
}
