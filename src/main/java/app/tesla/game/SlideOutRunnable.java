/*
 * Plays the click animation on the tapped view and slides the panel down, then hands the panel to
 * SlideOutListener when the slide ends.
 */
package app.tesla.game;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.tesla.GrandTesla;

public final class SlideOutRunnable implements Runnable {
    public final GrandTesla tesla;
    public final View clickedView;
    public final View panel;

    public SlideOutRunnable(GrandTesla grandTesla, View view, View view2) {
        this.tesla = grandTesla;
        this.clickedView = view;
        this.panel = view2;
    }

    @Override
    public final void run() {
        GrandTesla grandTesla = this.tesla;
        View view = this.clickedView;
        View view2 = this.panel;
        // This starts view animations, so it must run on the UI thread, and GameEndClickListener
        // posts it with runOnUiThread.
        view.startAnimation(AnimationUtils.loadAnimation(grandTesla.activity, R.anim.btn_click));
        // translationY is in pixels from the layout position, so 2000 is a fixed distance over 500
        // ms, not tied to screen height.
        view2.animate().setDuration(500).translationY(2000.0f).setListener(new SlideOutListener(grandTesla, view2)).start();
    }
}
