/*
 * Closes the fraction main screen when the view is clicked, by passing the click straight to
 * main.close().
 */
package app.fraction.ui;

import android.view.View;

import com.telvinia.cr.fractions.GrandFractionMain;

public final class CloseClickListener implements View.OnClickListener {
    public final GrandFractionMain main;

    public CloseClickListener(GrandFractionMain main) {
        this.main = main;
    }

    @Override
    public final void onClick(View view) {
        this.main.close();
    }
}
