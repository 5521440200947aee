/*
 * Sets the image view at a fixed list index to VISIBLE, the opposite of HideImageRunnable; the
 * list entry must be an AppCompatImageView.
 */
package app.tesla.game;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

public final class ShowImageRunnable implements Runnable {
    public final List views;
    public final int index;

    public ShowImageRunnable(List views, int index) {
        this.views = views;
        this.index = index;
    }

    @Override
    public void run() {
        ((AppCompatImageView) views.get(index)).setVisibility(View.VISIBLE);
    }
}
