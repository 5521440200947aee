/*
 * Loads the next page of reports when a RecyclerView scrolls to its last item. Unless the owning
 * GrandReportsMain is already loading, it sets isLoading, increments page and calls getData with
 * the current status.
 */
package app.reports.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvinia.cr.report.GrandReportsMain;

/**
 * Scroll listener that requests the next page of reports
 * when the end of the list is reached
 */

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(final LinearLayoutManager layoutManager) {
        super();
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        final int visibleItemCount = this.layoutManager.getChildCount();
        final RecyclerView attachedView = recyclerView;
        RecyclerView.Adapter adapter;
        if (attachedView != null) {
            adapter = attachedView.getAdapter();
        } else {
            adapter = null;
        }
        final int totalItemCount = adapter != null ? adapter.getItemCount() : 0;
        final int firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();
        // The cast requires every concrete subclass to be GrandReportsMain.PagingScrollListener;
        // any other subclass throws ClassCastException on its first onScrolled call.
        final GrandReportsMain.PagingScrollListener reports = (GrandReportsMain.PagingScrollListener) this;
        // With 10 children visible from position 40 and 50 items, 10 + 40 >= 50 triggers a load. A
        // first position of -1 means nothing is visible.
        if (!reports.this$0.isLoading && visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
            reports.this$0.isLoading = true;
            final GrandReportsMain main = reports.this$0;
            ++main.page;
            main.getData(main.currentStatus);
        }
    }
}
