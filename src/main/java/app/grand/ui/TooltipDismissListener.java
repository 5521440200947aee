/*
 * Click handler that closes its bound SimpleTooltip, and serves as the Cancel button of the
 * inventory drop confirmation.
 */
package app.grand.ui;

import android.view.View;

import com.nvidia.devtech.NvEventQueueActivity;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public final class TooltipDismissListener implements View.OnClickListener {
    public final SimpleTooltip tooltip;

    public TooltipDismissListener(SimpleTooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public final void onClick(View view){
        // The tooltip is fixed at construction, so each listener instance closes only that one
        // tooltip.
        SimpleTooltip tooltip = this.tooltip;
        // Anti-pause is set before dismiss() is called on the tooltip, matching InventoryDropListener.
        NvEventQueueActivity.setAntiPause(true);
        tooltip.dismiss();
    }
}
