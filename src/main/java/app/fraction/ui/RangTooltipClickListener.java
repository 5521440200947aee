package app.fraction.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.telvinia.cr.R;
import com.telvinia.cr.fractions.GrandFractionSettings;

import app.ui.util2.HudUtils;

public final class RangTooltipClickListener implements View.OnClickListener {
    public final GrandFractionSettings settings;
    public final View anchor;

    public RangTooltipClickListener(GrandFractionSettings settings, View anchor) {
        this.settings = settings;
        this.anchor = anchor;
    }

    /**
     * A new listHelper is built on every click and replaces the one kept in settings.
     */
    @Override
    public final void onClick(View view) {
        GrandFractionSettings settings = this.settings;
        View anchor = this.anchor;
        l.a.a.a.c.h_2 builder = new l.a.a.a.c.h_2(anchor.getContext());

        builder.g = settings.rangButton;
        builder.c = true;
        builder.b = false;
        builder.m = 12.0F;
        builder.n = 2.0F;
        builder.i = 80;
        builder.b(R.layout.grand_fraction_rang_tooltip);
        builder.x = true;
        builder.k = false;


        settings.listHelper = builder.a();
        LinearLayout layout = (LinearLayout) settings.listHelper.b(R.id.fraction_rang_tooltip);
        layout.removeAllViews();

        for (View item : settings.rangItems) {
            // A View can have only one parent, so each item is detached from the previous tooltip
            // before addView.
            if (item.getParent() != null) {
                HudUtils.removeViewFromParent(item);
            }
            layout.addView(item);
        }

        settings.listHelper.c();
    }
}
