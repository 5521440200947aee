/*
 * Tints a drawable on every animation frame with the stored animator's current color.
 */
package app.fraction.ui;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class ColorFilterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Drawable drawable;
    public final ValueAnimator valueAnimator;

    public ColorFilterUpdateListener(Drawable drawable, ValueAnimator valueAnimator) {
        this.drawable = drawable;
        this.valueAnimator = valueAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The Integer cast needs an animator that yields Integer colors; SRC_IN keeps the
        // drawable's alpha and replaces its color.
        this.drawable.setColorFilter((Integer) this.valueAnimator.getAnimatedValue(), PorterDuff.Mode.SRC_IN);
    }
}
