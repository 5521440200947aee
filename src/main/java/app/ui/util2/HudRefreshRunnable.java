package app.ui.util2;

import com.telvinia.cr.util.helpers.OpenCaseLinearLayoutManager;

public final class HudRefreshRunnable implements Runnable {
    public final OpenCaseLinearLayoutManager owner;

    public HudRefreshRunnable(OpenCaseLinearLayoutManager owner) {
        this.owner = owner;
    }

    /**
     * Tells owner's listener that the scroll finished, on whichever thread runs this runnable.
     */
    @Override
    public final void run() {
        owner.listener.onScrollFinished();
    }
}
