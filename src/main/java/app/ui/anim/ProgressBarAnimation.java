/*
 * The same start-to-end interpolation for a standard ProgressBar, whose progress is a whole
 * number.
 */
package app.ui.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends Animation {
    public final ProgressBar progressBar;

    public final float startProgress;
    public final float endProgress;

    public ProgressBarAnimation(ProgressBar progressBar, float startProgress, float endProgress) {
        this.progressBar = progressBar;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // The float result is cut toward zero before setProgress: with start 0 and end 100, time
        // 0.333 gives 33.3, which is set as 33.
        int progress = (int) ((this.endProgress - this.startProgress) * interpolatedTime + this.startProgress);
        progressBar.setProgress(progress);
    }
}
