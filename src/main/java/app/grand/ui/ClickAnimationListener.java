/*
 * Plays a given animation on the clicked view, then reports a speed button press with argument 0
 * to the activity.
 */
package app.grand.ui;

import android.view.View;
import android.view.animation.Animation;

import com.nvidia.devtech.NvEventQueueActivity;

public final class ClickAnimationListener implements View.OnClickListener {
    public final NvEventQueueActivity activity;
    public final Animation animation;

    @Override
    public final void onClick(View view) {
        Animation animation = this.animation;
        // Click callbacks run on the UI thread, where runOnUiThread runs the task at once. The
        // animation therefore starts before clickSpeedButton is called.
        this.activity.runOnUiThread(() -> view.startAnimation(animation));
        NvEventQueueActivity.clickSpeedButton(0);
    }

    public ClickAnimationListener(NvEventQueueActivity nvEventQueueActivity, Animation animation) {
        this.activity = nvEventQueueActivity;
        this.animation = animation;
    }
}
