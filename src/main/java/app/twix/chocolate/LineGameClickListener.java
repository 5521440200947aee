/*
 * Judges the dip in the second chocolate game. When the dip button is tapped, it plays the click
 * animation, unhooks the button, stops the progress animator and reads where the seek bar stopped.
 * On a miss, it asks GrandTwix to show the second game again, hides that screen and opens an error
 * dialog whose choices get an ErrorRetryClickListener and a ResultClickListener. On a hit, it
 * posts a PanDropRunnable with the cookie image, root view, game, activity and animation.
 * SecondChocolateGame.init supplies every view, the animator and the game.
 */
package app.twix.chocolate;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.twix.GrandTwix;

public final class LineGameClickListener implements View.OnClickListener {

    public final SecondChocolateGame secondGame;
    public final Activity activity;
    public final Animation animation;
    public final AppCompatImageView dipButton;
    public final ObjectAnimator progressAnimator;
    public final AppCompatSeekBar bar;
    public final AppCompatImageView cookie;
    public final View rootView;
    public final GrandTwix game;

    public LineGameClickListener(SecondChocolateGame secondChocolateGame, Activity activity, Animation animation, AppCompatImageView appCompatImageView, ObjectAnimator objectAnimator, AppCompatSeekBar seekBar, AppCompatImageView appCompatImageView2, View view, GrandTwix grandTwix) {
        this.secondGame = secondChocolateGame;
        this.activity = activity;
        this.animation = animation;
        this.dipButton = appCompatImageView;
        this.progressAnimator = objectAnimator;
        this.bar = seekBar;
        this.cookie = appCompatImageView2;
        this.rootView = view;
        this.game = grandTwix;
    }

    @Override
    public final void onClick(View view) {
        SecondChocolateGame secondChocolateGame = this.secondGame;
        Activity activity = this.activity;
        Animation animation = this.animation;
        ImageView object = this.dipButton;
        ObjectAnimator objectAnimator = this.progressAnimator;
        AppCompatSeekBar seekBar = this.bar;
        AppCompatImageView iconView = this.cookie;
        View rootView = this.rootView;
        GrandTwix grandTwix = this.game;
        activity.runOnUiThread(() -> view.startAnimation(animation));
        object.setOnClickListener((View.OnClickListener) null);
        // Cancelling leaves the bar where it is, so the progress read below is the point at which
        // the player stopped it.
        objectAnimator.cancel();
        // The dip only succeeds when the bar stops strictly between 40 and 65.
        if (seekBar.getProgress() <= 40 || seekBar.getProgress() >= 65) {
            // For example, a progress of 40 or 65 lands here; 41 to 64 fall through to the
            // PanDropRunnable.
            grandTwix.showSecondGame();
            SecondChocolateGame chocolateGame = grandTwix.secondGame;
            chocolateGame.view.setVisibility(View.GONE);
            // Both dialog choices get the freshly shown screen, so each one decides what happens
            // to the view that was set GONE above. The early return leaves the dip button
            // unhooked.
            GrandWorkUtils.showErrorDialog(rootView, activity.getString(R.string.twix_second_game_error), new ErrorRetryClickListener(secondChocolateGame, rootView, chocolateGame, activity, animation), new ResultClickListener(secondChocolateGame, rootView, chocolateGame, activity, animation));
            return;
        }
        activity.runOnUiThread(new PanDropRunnable(secondChocolateGame, iconView, rootView, grandTwix, activity, animation));
    }
}
