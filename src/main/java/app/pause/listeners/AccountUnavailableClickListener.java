/*
 * Click handler for the account entry in the pause settings menu: it never opens anything and only
 * shows a long Toasty warning, with its icon enabled, using the context of the menu's settings
 * root.
 */
package app.pause.listeners;

import android.view.View;
import android.widget.Toast;

import com.telvinia.cr.pause.GrandSettingsMenu;

import es.dmoral.toasty.Toasty;

public final class AccountUnavailableClickListener implements View.OnClickListener {
    public final GrandSettingsMenu menu;

    @Override
    public final void onClick(View view) {
        Toasty.warning(menu.settingsRoot.getContext(), "Настройки аккаунта недоступны во время игры!", Toast.LENGTH_LONG, true).show();
    }

    public AccountUnavailableClickListener(GrandSettingsMenu menu) {
        this.menu = menu;
    }
}
