/*
 * When an animation ends, swaps the pan image for the drawable picked by the screen's current
 * panIndex, then removes the held root view itself, not its parent.
 */
package app.twix.chocolate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.util2.HudUtils;

public class PanImageListener extends AnimatorListenerAdapter {
    /**
     * The screen is kept rather than the index, so panIndex is read when the animation ends.
     */
    public final FirstChocolateGame panState;
    public final AppCompatImageView panImage;
    public final Resources resources;
    public final String packageName;
    public final View rootView;
    
    public PanImageListener(FirstChocolateGame panState, AppCompatImageView panImage, Resources resources, String packageName, View rootView) {
        this.panState = panState;
        this.panImage = panImage;
        this.resources = resources;
        this.packageName = packageName;
        this.rootView = rootView;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The drawable is looked up by name at run time. With panIndex 3 it asks for
        // "ic_twix_pan_3" in this package's drawables.
        panImage.setImageResource(resources.getIdentifier("ic_twix_pan_" + panState.panIndex, "drawable", packageName));
        HudUtils.removeViewFromParent(rootView);
    }
}
