package app.fraction.ui;

import android.view.View;

import com.telvinia.cr.R;
import com.telvinia.cr.fractions.GrandFractionMain;

public final class HideLoadProgressRunnable implements Runnable {
    public final GrandFractionMain.MembersLoadTask task;
    public final View root;


    public HideLoadProgressRunnable(GrandFractionMain.MembersLoadTask task, View root) {
        this.task = task;
        this.root = root;
    }

    /**
     * 8 is View.GONE. The load spinner is hidden before the rows are rendered again.
     */
    @Override
    public final void run() {
        GrandFractionMain.MembersLoadTask task = this.task;
        View root = this.root;
        root.findViewById(R.id.members_list_load_progress).setVisibility(8);
        // Re-render the rows of the screen that owns the task.
        task.owner.renderRows();
    }
}
