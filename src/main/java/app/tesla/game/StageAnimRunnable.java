/*
 * Plays the stage's click animation on the tapped view, then fades out the view's parent and
 * passes completion to a HideViewListener for the stage and view.
 */
package app.tesla.game;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class StageAnimRunnable implements Runnable {
    public final FixingBodyParts stage;
    public final View view;

    public StageAnimRunnable(FixingBodyParts stage, View view) {
        this.stage = stage;
        this.view = view;
    }

    @Override
    public void run() {
        final FixingBodyParts stage = this.stage;
        final View view = this.view;
        view.startAnimation(stage.btnClick);
        GrandWorkUtils.animateFade((View) view.getParent(), 1, new HideViewListener(stage, view));
    }
}
