/*
 * Shared do-nothing click handler; callers can reuse the single INSTANCE instead of creating new
 * objects.
 */
package app.ui.listeners2;

import android.view.View;

public final class NoOpAccountMenuClickListener implements View.OnClickListener {
    public static final NoOpAccountMenuClickListener INSTANCE = new NoOpAccountMenuClickListener();

    @Override
    public final void onClick(View view) {
        // Intentionally left empty.
    }
}
