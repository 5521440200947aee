/*
 * Replaces an item's control tooltip with a split tooltip anchored to the same slot view. The old
 * tooltip is dismissed and a modal one with a number field is built. The field gets an
 * ImeDoneListener for its editor action, and the confirm button gets a SplitConfirmListener.
 */
package app.grand.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.telvinia.cr.GrandInventory;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import app.launcher.tasks.ImeDoneListener;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public final class SplitItemListener implements View.OnClickListener {
    public final GrandInventory inventory;
    public final SimpleTooltip tooltip;
    public final View view;
    public final int count;
    public final GrandInventory.ItemInfo item;

    @Override
    public final void onClick(View view) {
        // setAntiPause(true) is called before the old tooltip is dismissed, as in the other
        // inventory tooltip actions.
        NvEventQueueActivity.setAntiPause(true);
        this.tooltip.dismiss();
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(NvUtil.getInstance().getActivity());
        builder.anchorView(this.view);
        builder.dismissOnOutsideTouch(true);
        builder.dismissOnInsideTouch(false);
        builder.showArrow(false);
        builder.margin(0.0F);
        builder.padding(2.0F);
        builder.modal(true);
        // count is used as the gravity, as in ItemControlListener, so both tooltips use the same
        // gravity.
        builder.gravity(this.count);
        Context activity = NvUtil.getInstance().getActivity();
        builder.backgroundColor(activity.getColor(R.color.tooltip));
        builder.contentView(R.layout.custom_tooltip_inventory_split);
        builder.focusable(true);
        SimpleTooltip splitTooltip = builder.build();
        ((EditText) splitTooltip.findViewById(R.id.tooltip_split_edit_text)).setOnEditorActionListener(new ImeDoneListener());
        // Argument order matters here. The clicked split button becomes SplitConfirmListener's
        // view, used only for the toast Context. this.view, the slot view, becomes its inputView,
        // which selects the slot.
        splitTooltip.findViewById(R.id.tooltip_split_button).setOnClickListener(
                new SplitConfirmListener(this.inventory, splitTooltip, this.item, view, this.view));
        splitTooltip.show();
    }

    public SplitItemListener(GrandInventory grandInventory, SimpleTooltip action, View view, int count, GrandInventory.ItemInfo itemInfo) {
        this.inventory = grandInventory;
        this.tooltip = action;
        this.view = view;
        this.count = count;
        this.item = itemInfo;
    }
}
