/*
 * Switches the member table between all members and online members only, by storing the flag on
 * main and redrawing the rows.
 */
package app.fraction.ui;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.telvinia.cr.R;
import com.telvinia.cr.fractions.GrandFractionMain;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final GrandFractionMain main;

    public ToggleListener(GrandFractionMain main) {
        this.main = main;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        GrandFractionMain main = this.main;
        main.onlineOnly = isChecked;
        LinearLayout layout = main.rootView.findViewById(R.id.fraction_scroll_table_layout);
        // The table is emptied first because renderRows adds rows, which would otherwise be listed
        // twice.
        layout.removeAllViews();
        main.renderRows();
    }
}
