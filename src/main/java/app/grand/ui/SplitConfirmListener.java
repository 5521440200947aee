/*
 * Applies a split amount typed into the split tooltip. When the number does not exceed the item's
 * current count, splitItem is called with the slot key and that amount. The inventory is then
 * redrawn and the tooltip dismissed.
 */
package app.grand.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telvinia.cr.GrandInventory;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public final class SplitConfirmListener implements View.OnClickListener {
    public final GrandInventory inventory;
    public final SimpleTooltip tooltip;
    public final GrandInventory.ItemInfo item;
    /**
     * view only supplies the Context for the toast; inputView is the slot view whose id selects
     * the slot key.
     */
    public final View view;
    public final View inputView;

    @Override
    public final void onClick(View view) {
        GrandInventory inventory = this.inventory;
        EditText input = (EditText) this.tooltip.findViewById(R.id.tooltip_split_edit_text);
        if (input.getText() != null) {
            try {
                // parseInt throws on empty or non-numeric text; the catch below swallows it and
                // the tooltip stays open.
                int amount = Integer.parseInt(input.getText().toString());
                // For example, with currentCount 5, typing 7 shows a short toast and keeps the
                // tooltip open, while typing 3 calls splitItem with 3.
                if (amount > this.item.currentCount) {
                    Toast.makeText(this.view.getContext(),
                            "\u0417\u043d\u0430\u0447\u0435\u043d\u0438\u0435 \u0431\u043e\u043b\u044c\u0448\u0435 \u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e\u0433\u043e!",
                            0).show();
                } else {
                    inventory.splitItem(inventory.findSlotKeyByViewId(this.inputView.getId()), amount);
                    inventory.refreshInventory();
                    NvEventQueueActivity.setAntiPause(true);
                    this.tooltip.dismiss();
                }
            } catch (NumberFormatException ignored) {
                // Non-numeric input is ignored
            }
        }
    }

    public SplitConfirmListener(GrandInventory grandInventory, SimpleTooltip action, GrandInventory.ItemInfo itemInfo, View view, View view2) {
        this.inventory = grandInventory;
        this.tooltip = action;
        this.item = itemInfo;
        this.view = view;
        this.inputView = view2;
    }
}
