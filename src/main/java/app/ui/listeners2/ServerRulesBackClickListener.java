/*
 * Back button of the server rules screen. A tap hands control to the activity's onBackPressed, and
 * the view argument is unused.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.ServerRulesMenuActivity;

public final class ServerRulesBackClickListener implements View.OnClickListener {
    public final ServerRulesMenuActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public ServerRulesBackClickListener(ServerRulesMenuActivity serverRulesMenuActivity) {
        this.activity = serverRulesMenuActivity;
    }
}
