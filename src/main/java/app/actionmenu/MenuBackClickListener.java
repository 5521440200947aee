/*
 * Handles the menu's back button. After resetting the view's rings, it reopens the ring popped
 * from history and refreshes the centre image, or closes the menu when history is empty.
 */
package app.actionmenu;

import android.view.View;

import com.telvinia.cr.action_menu.GrandCircleMenu;

public final class MenuBackClickListener implements View.OnClickListener {

    public final GrandCircleMenu menu;

    @Override
    public final void onClick(View view) {
        GrandCircleMenu value = this.menu;
        value.view.resetRings();
        if (!value.history.isEmpty()) {
            value.firstRing = value.history.pop();
            value.updateCenterImage();
        }
        else {
            value.close();
        }
    }

    public MenuBackClickListener(GrandCircleMenu menu) {
        this.menu = menu;
    }
}
