package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandInventory;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

/**
 * Opens a second tooltip anchored on the slot's view. Its OK button goes to DropItemListener and
 * its Cancel button to TooltipDismissListener.
 */
public final class InventoryDropListener implements View.OnClickListener {
    public final GrandInventory inventory;
    public final l.a.a.a.c tooltip;
    public final View anchor;
    public final int slot;

    public InventoryDropListener(GrandInventory inventory, l.a.a.a.c tooltip, View anchor, int slot) {
        this.inventory = inventory;
        this.tooltip = tooltip;
        this.anchor = anchor;
        this.slot = slot;
    }

    @Override
    public final void onClick(View view) {
        GrandInventory inventory = this.inventory;
        l.a.a.a.c tooltip = this.tooltip;
        View anchor = this.anchor;
        int slot = this.slot;
        // Anti-pause is set before a() is called on the incoming tooltip, in the same order
        // TooltipDismissListener uses.
        NvEventQueueActivity.setAntiPause(true);
        tooltip.a();
        l.a.a.a.c.h_2 builder = new l.a.a.a.c.h_2(NvUtil.getInstance().getActivity());
        builder.g = anchor;
        builder.c = true;
        builder.b = false;
        builder.k = false;
        builder.m = 0.0f;
        builder.n = 2.0f;
        builder.d = true;
        builder.i = slot;
        builder.y = NvUtil.getInstance().getActivity().getColor(R.color.tooltip);
        builder.b(R.layout.custom_tooltip_inventory_drop);
        builder.x = true;
        final l.a.a.a.c dropTooltip = builder.a();
        // Both button listeners get dropTooltip itself, so OK and Cancel act on the instance that
        // c() then runs on.
        dropTooltip.b(R.id.tooltip_drop_button_ok).setOnClickListener(new DropItemListener(inventory, anchor, dropTooltip));
        dropTooltip.b(R.id.tooltip_drop_button_cancel).setOnClickListener(new TooltipDismissListener(dropTooltip));
        dropTooltip.c();
    }
}
