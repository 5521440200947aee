package app.ui.util2;

import com.telvinia.cr.util.helpers.OpenCaseLinearLayoutManager$a;

public final class HudRefreshRunnable implements Runnable {
    public final OpenCaseLinearLayoutManager$a owner;

    public HudRefreshRunnable(OpenCaseLinearLayoutManager$a owner) {
        this.owner = owner;
    }

    /**
     * Calls G.a() through owner, on whichever thread runs this runnable.
     */
    @Override
    public final void run() {
        owner.this$0.G.a();
    }
}
