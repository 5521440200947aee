/*
 * Expands or collapses a view by rewriting its layout-params height on each animation frame and
 * requesting a new layout. Direction 0 grows the view from 0 to the height captured at
 * construction. Any other direction shrinks it from that height to 0 and hides it on the last
 * frame.
 */
package app.ui.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewHeightAnimation extends Animation {
    public View view;
    public int originalHeight;
    public int direction;

    public ViewHeightAnimation(View view, int duration, int direction) {
        setDuration(duration);
        this.view = view;
        // The height is read before the expand case sets it to 0, so the expand target is the
        // height the view had before construction.
        this.originalHeight = view.getLayoutParams().height;
        this.direction = direction;
        // For an expand, the view is shown at height 0 at once, before the animation starts.
        if(direction == 0) {
            this.view.getLayoutParams().height = 0;
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            if(direction == 0) {
                view.getLayoutParams().height = (int) (originalHeight * interpolatedTime);
            } else {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Collapse example: with an original height of 200, time 0.25 gives 200 - 50 =
                // 150.
                layoutParams.height = originalHeight-((int) (originalHeight * interpolatedTime));
            }
        } else {
            if(direction == 0) {
                view.getLayoutParams().height = originalHeight;
            } else {
                // On the last frame the view is laid out at 0 and set GONE. The original height is
                // then put back into the params so a later expand or show can use it, and the
                // return skips the second requestLayout.
                view.getLayoutParams().height = 0;
                view.setVisibility(View.GONE);
                view.requestLayout();
                view.getLayoutParams().height = originalHeight;
                return;
            }
        }
        view.requestLayout();
    }
}
