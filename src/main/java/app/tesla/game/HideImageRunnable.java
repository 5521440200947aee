/*
 * Sets the image view at a fixed list index to GONE, which takes it out of layout; the list entry
 * must be an AppCompatImageView.
 */
package app.tesla.game;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

public final class HideImageRunnable implements Runnable {
    public final List views;
    public final int index;

    public HideImageRunnable(List views, int index) {
        this.views = views;
        this.index = index;
    }

    @Override
    public void run() {
        ((AppCompatImageView) views.get(index)).setVisibility(View.GONE);
    }
}
