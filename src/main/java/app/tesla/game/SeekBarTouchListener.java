package app.tesla.game;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.tesla.GrandTesla;

import app.ui.util.GrandWorkUtils;

/**
 * Runs the speed test's start button. Pressing it starts the seek bar's sweep and shrinks the
 * button. Releasing it stops the sweep, disables the button and judges the progress at which the
 * bar stopped. A value strictly between 40 and 60 shows the level-up dialog with the third reward
 * entry. Any other value shows an error dialog over a newly shown, hidden speed-test screen, whose
 * buttons either retry or end the game.
 */
public final class SeekBarTouchListener implements View.OnTouchListener {
    public final SpeedTestGame game;
    public final Activity activity;
    public final ObjectAnimator animator;
    public final AppCompatSeekBar seekBar;
    public final View boardView;
    public final GrandTesla tesla;

    public SeekBarTouchListener(SpeedTestGame game, Activity activity, ObjectAnimator animator, AppCompatSeekBar seekBar, View boardView, GrandTesla tesla) {
        this.game = game;
        this.activity = activity;
        this.animator = animator;
        this.seekBar = seekBar;
        this.boardView = boardView;
        this.tesla = tesla;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SpeedTestGame game = this.game;
        Activity activity = this.activity;
        ObjectAnimator animator = this.animator;
        SeekBar seekBar = this.seekBar;
        View boardView = this.boardView;
        GrandTesla tesla = this.tesla;

        // Other actions do nothing but are still consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.runOnUiThread(new ScaleDownRunnable(animator, v));
                break;
            case MotionEvent.ACTION_UP:
                // onTouch runs on the UI thread, so runOnUiThread runs the reset at once, and the
                // animator is cancelled before the progress is read below.
                activity.runOnUiThread(new ScaleResetRunnable(animator, v));
                v.setOnTouchListener(null);
                int progress = seekBar.getProgress();
                // Releasing inside the middle zone passes the test
                if (progress > 40 && progress < 60)
                    GrandWorkUtils.showLevelUpDialog(boardView, false, tesla.level, tesla.rewardIds.get(2), tesla.rewardAmounts.get(2), null, new FinishClickListener(game, activity));
                else {
                    String errorId = activity.getString(R.string.tesla_game_error_2_0);
                    // 40 and 60 themselves fail with the first message, since only values above 60
                    // switch to the second; e.g. 60 gives error_2_0 and 61 gives error_2_1.
                    if (progress > 60)
                        errorId = activity.getString(R.string.tesla_game_error_2_1);
                    tesla.showSpeedTestGame();
                    SpeedTestGame resultGame = tesla.speedTestGame;
                    resultGame.rootView.setVisibility(View.GONE);
                    GrandWorkUtils.showErrorDialog(game.rootView, errorId, new SpeedTestFailListener(game, resultGame, activity), new SpeedTestEndListener(game, resultGame, activity));
                }
                break;
        }

        return true;
    }
}
