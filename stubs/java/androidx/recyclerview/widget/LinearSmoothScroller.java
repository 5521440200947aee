/* Stand-in for androidx.recyclerview's LinearSmoothScroller (an AAR): scrolls just far enough to show
 * the target, taking calculateTimeForDeceleration of the distance with a decelerating motion. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.animation.DecelerateInterpolator;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {

    private static final float MILLISECONDS_PER_INCH = 25f;

    private final DisplayMetrics displayMetrics;
    private float millisPerPixel;
    private boolean hasCalculatedMillisPerPixel;
    protected PointF mTargetVector;
    protected int mInterimTargetDx = 0, mInterimTargetDy = 0;

    public LinearSmoothScroller(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * The whole distance is timed as one deceleration here; the real scroller first seeks the
     * target in linear steps and decelerates only once the target's view is found.
     */
    @Override
    int timeFor(int distance) {
        mTargetVector = computeScrollVectorForPosition(getTargetPosition());
        return calculateTimeForDeceleration(distance);
    }

    @Override
    DecelerateInterpolator interpolator() {
        return new DecelerateInterpolator(1.5f);
    }

    @Override
    protected void onStop() {
        mInterimTargetDy = mInterimTargetDx = 0;
        mTargetVector = null;
    }

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    private float getSpeedPerPixel() {
        if (!hasCalculatedMillisPerPixel) {
            millisPerPixel = calculateSpeedPerPixel(displayMetrics);
            hasCalculatedMillisPerPixel = true;
        }
        return millisPerPixel;
    }

    protected int calculateTimeForDeceleration(int dx) {
        return (int) Math.ceil(calculateTimeForScrolling(dx) / .3356);
    }

    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * getSpeedPerPixel());
    }
}
