/*
 * Shows a popup under the settings rang button that lists the rang choices, reusing the views in
 * settings.rangItems. The popup is stored in settings.listHelper, so SettingsTabClickListener can
 * dismiss it once a rang is picked.
 */
package app.fraction.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.telvinia.cr.R;
import com.telvinia.cr.fractions.GrandFractionSettings;

import app.ui.util2.HudUtils;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public final class RangTooltipClickListener implements View.OnClickListener {
    public final GrandFractionSettings settings;
    public final View anchor;

    public RangTooltipClickListener(GrandFractionSettings settings, View anchor) {
        this.settings = settings;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        GrandFractionSettings settings = this.settings;
        View anchor = this.anchor;
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(anchor.getContext());

        builder.anchorView(settings.rangButton);
        builder.dismissOnOutsideTouch(true);
        builder.dismissOnInsideTouch(false);
        builder.margin(12.0F);
        builder.padding(2.0F);
        builder.gravity(80);
        builder.contentView(R.layout.grand_fraction_rang_tooltip);
        builder.focusable(true);
        builder.showArrow(false);


        // A new tooltip is built on every click and replaces the one stored before.
        settings.listHelper = builder.build();
        LinearLayout layout = (LinearLayout) settings.listHelper.findViewById(R.id.fraction_rang_tooltip);
        layout.removeAllViews();

        for (View item : settings.rangItems) {
            // A View can have only one parent, and the items may still sit in an earlier tooltip's
            // layout, so they are detached before being added here.
            if (item.getParent() != null) {
                HudUtils.removeViewFromParent(item);
            }
            layout.addView(item);
        }

        settings.listHelper.show();
    }
}
