/*
 * Shows a long info toast telling the player that prizes are claimed on the game server through
 * the main menu's promo codes section.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import com.telvinia.launcher.activities.AccountMenuActivity;

import app.ui.util.GrandWorkUtils;
import es.dmoral.toasty.Toasty;

public final class PrizeInfoClickListener implements View.OnClickListener {
    public final AccountMenuActivity activity;

    @Override
    public final void onClick(View view) {
        // Toasty.custom receives Toasty's info icon and its info and default text colors, both
        // resolved through GrandWorkUtils.getThemeColor. It also gets a long duration and true for
        // both showing the icon and tinting.
        Toasty.custom(this.activity,
                "Для получения приза зайдите на сервер и откройте Главное меню игры -> Промокоды",
                AppCompatResources.getDrawable(this.activity, es.dmoral.toasty.R.drawable.ic_info_outline_white_24dp),
                GrandWorkUtils.getThemeColor(this.activity, es.dmoral.toasty.R.color.infoColor),
                GrandWorkUtils.getThemeColor(this.activity, es.dmoral.toasty.R.color.defaultTextColor), Toast.LENGTH_LONG, true, true).show();
    }

    public PrizeInfoClickListener(AccountMenuActivity accountMenuActivity) {
        this.activity = accountMenuActivity;
    }
}
