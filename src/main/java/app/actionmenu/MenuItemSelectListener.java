/*
 * Passes a slot click straight to the menu's sendItemClick with false and ignores the angle; the
 * segment listener passes true instead.
 */
package app.actionmenu;

import com.telvinia.cr.action_menu.GrandCircleMenu;
import com.telvinia.cr.action_menu.GrandCircleMenuView;

public final class MenuItemSelectListener implements GrandCircleMenuView.ItemClickListener {

    public final GrandCircleMenu menu;

    @Override
    public final void onItemClick(int slot, int angle) {
        this.menu.sendItemClick(slot, false);
    }

    public MenuItemSelectListener(GrandCircleMenu menu) {
        this.menu = menu;
    }
}
