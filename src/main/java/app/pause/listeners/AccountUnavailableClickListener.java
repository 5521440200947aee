package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandSettingsMenu;

import lib.toast.styled.ToastFactory;

public final class AccountUnavailableClickListener implements View.OnClickListener {
    public final GrandSettingsMenu menu;

    @Override
    public final void onClick(View view) {
        // Account settings are refused while in a game; the settings root supplies the toast's
        // context.
        ToastFactory.create(menu.settingsRoot.getContext(), "Настройки аккаунта недоступны во время игры!", 1, true).show();
    }

    public AccountUnavailableClickListener(GrandSettingsMenu menu) {
        this.menu = menu;
    }
}
