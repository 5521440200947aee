/*
 * Replaces an open inventory tooltip with a drop confirmation tooltip anchored to the same view.
 * On click it dismisses the current tooltip and builds a modal, focusable SimpleTooltip from the
 * drop layout. It then wires that tooltip's OK button to DropItemListener and its Cancel button to
 * TooltipDismissListener, and shows it.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandInventory;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public final class InventoryDropListener implements View.OnClickListener {
    public final GrandInventory inventory;
    public final SimpleTooltip tooltip;
    public final View anchor;
    /**
     * Passed straight to builder.gravity, so it holds a gravity value for placing the tooltip.
     */
    public final int slot;

    public InventoryDropListener(GrandInventory inventory, SimpleTooltip tooltip, View anchor, int slot) {
        this.inventory = inventory;
        this.tooltip = tooltip;
        this.anchor = anchor;
        this.slot = slot;
    }

    @Override
    public final void onClick(View view) {
        GrandInventory inventory = this.inventory;
        SimpleTooltip tooltip = this.tooltip;
        View anchor = this.anchor;
        int slot = this.slot;
        // Anti-pause is set before dismiss() is called on the incoming tooltip, in the same order
        // TooltipDismissListener uses.
        NvEventQueueActivity.setAntiPause(true);
        tooltip.dismiss();
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(NvUtil.getInstance().getActivity());
        builder.anchorView(anchor);
        // Outside touches close the confirmation and inside touches do not, so taps on OK and
        // Cancel reach their own listeners.
        builder.dismissOnOutsideTouch(true);
        builder.dismissOnInsideTouch(false);
        builder.showArrow(false);
        builder.margin(0.0f);
        builder.padding(2.0f);
        builder.modal(true);
        builder.gravity(slot);
        // The background color is resolved from resources through the current activity's getColor.
        builder.backgroundColor(NvUtil.getInstance().getActivity().getColor(R.color.tooltip));
        builder.contentView(R.layout.custom_tooltip_inventory_drop);
        builder.focusable(true);
        // Both button ids are looked up in this tooltip's content, so they must exist in
        // custom_tooltip_inventory_drop.
        final SimpleTooltip dropTooltip = builder.build();
        // Both button listeners get dropTooltip itself, so OK and Cancel act on the instance that
        // show() then runs on.
        dropTooltip.findViewById(R.id.tooltip_drop_button_ok).setOnClickListener(new DropItemListener(inventory, anchor, dropTooltip));
        dropTooltip.findViewById(R.id.tooltip_drop_button_cancel).setOnClickListener(new TooltipDismissListener(dropTooltip));
        dropTooltip.show();
    }
}
