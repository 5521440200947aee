package app.ui.util2;

import com.telvinia.cr.util.helpers.OpenCaseLinearLayoutManager;

public final class HudRefreshRunnable implements Runnable {
    public final OpenCaseLinearLayoutManager owner;

    public HudRefreshRunnable(OpenCaseLinearLayoutManager owner) {
        this.owner = owner;
    }

    /**
     * Calls the owner's scroll-finished listener, on whichever thread runs this runnable.
     */
    @Override
    public final void run() {
        owner.listener.onScrollFinished();
    }
}
