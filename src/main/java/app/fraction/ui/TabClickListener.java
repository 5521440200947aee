/*
 * Selects the member whose row was clicked, taking the index from the clicked view's position in
 * main.rows.
 */
package app.fraction.ui;

import android.view.View;

import com.telvinia.cr.fractions.GrandFractionMain;

public final class TabClickListener implements View.OnClickListener {
    public final GrandFractionMain main;

    public TabClickListener(GrandFractionMain main) {
        this.main = main;
    }

    @Override
    public final void onClick(View view) {
        GrandFractionMain main = this.main;
        main.selectMember(main.rows.indexOf(view));
    }
}
