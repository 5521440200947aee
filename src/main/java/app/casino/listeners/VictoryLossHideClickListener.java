/*
 * On click, hides the grand_victory_loss child found inside the stored view, not the clicked view.
 * findViewById also searches nested descendants.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.R;

public final class VictoryLossHideClickListener implements View.OnClickListener {

    public final View view;

    public VictoryLossHideClickListener(View view1) {
        this.view = view1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.view.findViewById(R.id.grand_victory_loss).setVisibility(View.GONE);
    }
}
