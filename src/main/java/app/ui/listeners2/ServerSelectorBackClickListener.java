/*
 * Back button of the server selector screen. A tap hands control to the activity's onBackPressed,
 * and the view argument is unused.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.ServerSelectorMenuActivity;

public final class ServerSelectorBackClickListener implements View.OnClickListener {
    public final ServerSelectorMenuActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public ServerSelectorBackClickListener(ServerSelectorMenuActivity serverSelectorMenuActivity) {
        this.activity = serverSelectorMenuActivity;
    }
}
