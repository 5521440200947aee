/*
 * Click listener that, under the root view given at construction, re-enables the roulette run
 * control and hides the loss panel so that another spin can start.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.R;

public final class RouletteResetLossListener implements View.OnClickListener
{
    public final View view;
    
    public RouletteResetLossListener(final View view) {
        this.view = view;
    }
    
    public final void onClick(final View view) {
        this.view.findViewById(R.id.grand_roulette_run).setEnabled(true);
        this.view.findViewById(R.id.grand_victory_loss).setVisibility(View.GONE);
    }
}
