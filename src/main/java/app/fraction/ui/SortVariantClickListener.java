/*
 * Re-sorts the member list by the chosen variant. main.visibleCount holds the index of the active
 * variant, so clicking that variant again does nothing.
 */
package app.fraction.ui;

import android.view.View;

import com.telvinia.cr.R;
import com.telvinia.cr.fractions.GrandFractionMain;

import solver.SolverEnums;

public final class SortVariantClickListener implements View.OnClickListener {
    public final GrandFractionMain main;
    public final int index;

    public SortVariantClickListener(GrandFractionMain main, int variantIndex) {
        this.main = main;
        this.index = variantIndex;
    }

    @Override
    public final void onClick(View view) {
        GrandFractionMain main = this.main;
        int index = this.index;
        if (main.visibleCount != index) {
            main.visibleCount = index;

            for (View menuItem : main.menuItems) {
                menuItem.setBackgroundColor(0);
            }

            view.startAnimation(main.animation);
            view.setBackgroundResource(R.drawable.fractions_leader_menu_bg);
            // The index picks the enum constant by position; for example, index 2 sorts by the
            // third value of sortVariantValues().
            main.sortMembers(SolverEnums.sortVariantValues()[index]);
        }
    }
}
