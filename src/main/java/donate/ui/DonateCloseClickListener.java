/*
 * Close handler for a donate window. A click starts a fade on the window view captured at
 * construction, not on the clicked view. The attached animator listener destroys the controller
 * and removes that view when the fade ends.
 */
package donate.ui;

import android.view.View;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.ScreenController;

import com.telvinia.cr.donate.GrandDonate;

public final class DonateCloseClickListener implements View.OnClickListener {

    public final GrandDonate donate;
    public final View view;
    public final ScreenController fragment;

    public DonateCloseClickListener(GrandDonate donate, View view, ScreenController fragment) {
        this.donate = donate;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View clickedView) {
        GrandWorkUtils.animateFade(view, 1, new DonateCloseAnimatorListener(donate, fragment, view));
    }
}
