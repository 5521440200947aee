package app.fraction.ui;

import android.view.View;
import android.widget.LinearLayout;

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
        root.findViewById(R.id.members_list_load_progress).setVisibility(View.GONE);
        // Re-render the rows of the screen that owns the task.
        // The table is emptied first, as ToggleListener does, so the rows showMain drew are not listed twice.
        ((LinearLayout) root.findViewById(R.id.fraction_scroll_table_layout)).removeAllViews();
        task.owner.renderRows();
    }
}
