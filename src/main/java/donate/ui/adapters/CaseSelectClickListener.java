/*
 * Handles a tap on a case row. If the select-case screen has no case chosen yet, it plays the
 * click animation, builds an open-case screen for the tapped case, stores it on the GrandDonate
 * singleton, initialises it with a new window, fades it in, and marks a case as selected. While
 * that flag stays set, further taps do nothing.
 */
package donate.ui.adapters;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.donate.GrandDonate;
import com.telvinia.cr.donate.GrandDonateOpenCase;
import com.telvinia.cr.donate.GrandDonateSelectCase;

import app.ui.util.GrandWorkUtils;

public final class CaseSelectClickListener implements View.OnClickListener {

    public final CaseListAdapter presenter;
    public final int position;

    public CaseSelectClickListener(CaseListAdapter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        GrandDonate controller = GrandDonate.instance;
        if (!controller.selectCase.isCaseSelected()) {
            view.startAnimation(
                AnimationUtils.loadAnimation(
                    controller.activity,
                    R.anim.btn_click
                )
            );
            GrandDonateSelectCase.CaseInfo caseInfo = presenter.cases.get(position);
            GrandDonateOpenCase openCase = new GrandDonateOpenCase(caseInfo);
            // Assigning the controller field is what lets DonateCleanupTask find and detach this
            // screen later.
            controller.openCase = openCase;
            openCase.init(
                controller.createWindow(
                    openCase,
                    R.string.donate_title_3,
                    R.drawable.ic_donate_icon_3,
                    true
                )
            );
            GrandWorkUtils.animateFade(controller.openCase.getView(), View.VISIBLE, null);
            controller.selectCase.setCaseSelected(true);
        }
    }
}
