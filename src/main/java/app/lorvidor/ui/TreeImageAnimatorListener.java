/*
 * Drives the tree image's height from a ValueAnimator. On each frame it uses the animated value as
 * the image's height fraction of its ConstraintLayout parent and reapplies the layout params.
 */
package app.lorvidor.ui;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvinia.cr.battle_pass.GrandLorviDorMain;

public final class TreeImageAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final GrandLorviDorMain main;

    public TreeImageAnimatorListener(GrandLorviDorMain main2) {
        this.main = main2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        GrandLorviDorMain main2 = this.main;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) main2.treeImage.getLayoutParams();
        // The animator must produce Float values, or this cast throws. A value of 0.5 makes the
        // image half the parent's height.
        layoutParams.matchConstraintPercentHeight = (Float) valueAnimator.getAnimatedValue();
        main2.treeImage.setLayoutParams(layoutParams);
    }
}
