/*
 * On click, hides the view given at construction, not the clicked one. GONE also removes it from
 * layout.
 */
package app.casino.listeners;

import android.view.View;

public final class HideViewClickListener implements View.OnClickListener {
    public final View view;

    public HideViewClickListener(View view1) {
        this.view = view1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.view.setVisibility(View.GONE);
    }
}
