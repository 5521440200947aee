/*
 * Screen controller for the speed test. init keeps the root view, sets up a seek bar that ignores
 * direct touches and an animator that sweeps its progress back and forth, and hands both to the
 * start button's SeekBarTouchListener, which starts and judges the sweep. The stored rootView is
 * what the end listeners hide or detach.
 */
package app.tesla.game;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.grand.ui.ScreenController;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.tesla.GrandTesla;
import com.nvidia.devtech.NvEventQueueActivity;

public class SpeedTestGame implements ScreenController {

    public View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.grand_tesla_speed_test_game;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init(View rootView) {
        this.rootView = rootView;

        final GrandTesla tesla = GrandTesla.instance;
        final NvEventQueueActivity activity = tesla.activity;

        AppCompatSeekBar seekBar = rootView.findViewById(R.id.tesla_line);
        // Touches on the bar itself are swallowed, so only the animator moves it.
        seekBar.setOnTouchListener(SwallowTouchListener.INSTANCE);
        // Progress moves between 10 and 90, one second each way, and repeats until the animator is
        // cancelled.
        ObjectAnimator animator = ObjectAnimator.ofInt(seekBar, "progress", 10, 90);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);

        rootView.findViewById(R.id.start_btn).setOnTouchListener(new SeekBarTouchListener(this, activity, animator, seekBar, rootView, tesla));
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onDestroy() {

    }
}
