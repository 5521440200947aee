/*
 * Speed button 1 handler: it plays the given animation on the clicked view through the activity's
 * UI thread, then reports button 1 through NvEventQueueActivity.clickSpeedButton.
 */
package app.grand.ui;

import android.view.View;
import android.view.animation.Animation;

import com.nvidia.devtech.NvEventQueueActivity;

public final class SpeedButtonOneListener implements View.OnClickListener {

    public final NvEventQueueActivity activity;
    public final Animation animation;

    public SpeedButtonOneListener(NvEventQueueActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        // runOnUiThread runs the lambda at once when the caller is already on the UI thread, as
        // click callbacks are.
        activity.runOnUiThread(() -> view.startAnimation(animation));
        NvEventQueueActivity.clickSpeedButton(1);
    }
}
