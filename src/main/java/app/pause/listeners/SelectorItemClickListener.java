/*
 * Click listener for one selector thumb. It reports its fixed index to the callback, then redraws
 * the whole selector view so options up to that index look selected. The callback runs first, so
 * if it throws, the redraw does not happen.
 */
package app.pause.listeners;

import android.view.View;

import app.pause.listeners.GameSettingsUi.IndexCallback;

public final class SelectorItemClickListener implements View.OnClickListener {
    public final IndexCallback listener;
    public final int index;
    public final View view;

    public final void onClick(View view) {
        IndexCallback indexCallback = this.listener;
        int index = this.index;
        View selectorView = this.view;
        indexCallback.onIndexSelected(index);
        GameSettingsUi.updateSelectorState(selectorView, index);
    }

    public SelectorItemClickListener(IndexCallback indexCallback, int index, View view) {
        this.listener = indexCallback;
        this.index = index;
        this.view = view;
    }
}
