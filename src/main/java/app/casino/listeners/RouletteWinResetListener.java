/*
 * Click listener that, under the root view given at construction, re-enables the roulette run
 * control and hides the win panel so that another spin can start.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.R;

public final class RouletteWinResetListener implements View.OnClickListener
{
    public final View view;
    
    public RouletteWinResetListener(final View view) {
        this.view = view;
    }
    
    public final void onClick(final View view) {
        this.view.findViewById(R.id.grand_roulette_run).setEnabled(true);
        this.view.findViewById(R.id.grand_victory_win).setVisibility(View.GONE);
    }
}
