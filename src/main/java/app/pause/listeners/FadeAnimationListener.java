/*
 * Ties a view's visibility to a fade animation on the map. When showOnStart is true, the view
 * becomes visible as the animation starts; otherwise it is set to GONE once the animation ends.
 * Either way, the end clears the map's legendAnimation field.
 */
package app.pause.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.telvinia.cr.pause.GrandMap;

public class FadeAnimationListener implements Animation.AnimationListener {
    public final GrandMap map;
    public final boolean showOnStart;
    public final View target;

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        if (this.showOnStart) {
            this.target.setVisibility(View.VISIBLE);
        }
    }

    public FadeAnimationListener(GrandMap grandMap, boolean showOnStart, View view) {
        this.map = grandMap;
        this.showOnStart = showOnStart;
        this.target = view;
    }

    public void onAnimationEnd(Animation animation) {
        if (!this.showOnStart) {
            this.target.setVisibility(View.GONE);
        }
        this.map.legendAnimation = null;
    }
}
