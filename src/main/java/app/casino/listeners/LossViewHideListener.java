package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.R;

public final class LossViewHideListener implements View.OnClickListener
{
    public final View view;
    
    public LossViewHideListener(final View view) {
        this.view = view;
    }
    
    public final void onClick(final View view) {
        // Hides only the loss panel, whatever the last outcome was.
        this.view.findViewById(R.id.grand_victory_loss).setVisibility(View.GONE);
    }
}
