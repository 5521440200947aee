/*
 * An Animation that moves a CircularProgressBar from a start value to an end value. On each frame
 * the framework calls applyTransformation with the interpolated time, which runs from 0 to 1, and
 * the bar is set to the matching point between the two values.
 */
package app.ui.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class CircularProgressAnimation extends Animation {
    public final CircularProgressBar progressBar;

    public final float startProgress;
    public final float endProgress;

    public CircularProgressAnimation(CircularProgressBar progressBar, float startProgress, float endProgress) {
        this.progressBar = progressBar;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        float diffProgress = endProgress - startProgress;
        // Fractions are kept: with start 20 and end 80, time 0.5 gives 20 + 60 * 0.5 = 50.0. An
        // end below the start animates downward.
        float progress = startProgress + (diffProgress * interpolatedTime);
        progressBar.setProgress(progress);
    }
}
