/*
 * Holds one shown notification: its id, row, root view and progress bar, all final and set at
 * construction.
 */
package app.notifications.listeners;

import android.view.View;
import android.widget.ProgressBar;

public class NotificationItem {
    public final int row;
    public final int id;
    public final View view;
    public final ProgressBar progressBar;

    public NotificationItem(int id, int row, View view, int percent, ProgressBar progressBar) {
        this.id = id;
        this.row = row;
        this.view = view;
        this.progressBar = progressBar;
    }
}
