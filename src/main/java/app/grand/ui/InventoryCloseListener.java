/*
 * Closes the inventory on click. While the HUD's education mode is running, the click is ignored
 * and the inventory stays open.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.GrandInventory;

public final class InventoryCloseListener implements View.OnClickListener {
    public final GrandInventory inventory;

    @Override
    public final void onClick(View view) {
        if (!GrandHud.instance.educationStarted) {
            this.inventory.close();
        }
    }

    public InventoryCloseListener(GrandInventory grandInventory) {
        this.inventory = grandInventory;
    }
}
