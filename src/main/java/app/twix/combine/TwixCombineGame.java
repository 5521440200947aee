/*
 * Screen controller for the combine mini game, a chain of three taps. The butter wing reveals the
 * sugar wing, the sugar wing starts a ten-second countdown, and the end button, enabled when the
 * countdown ends, opens the level-up dialog. init looks up the views once and wires each step to
 * its listener, and the listeners then carry the state forward. remainingSeconds is the field they
 * share: GameTimerTask writes it and TimerTextUpdater shows it.
 */
package app.twix.combine;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.grand.ui.ScreenController;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.twix.GrandTwix;
import com.nvidia.devtech.NvEventQueueActivity;

public class TwixCombineGame implements ScreenController {

    /**
     * Set only by init; getView returns null before init runs.
     */
    public View rootView = null;
    /**
     * Countdown length in seconds; GameTimerTask lowers it once per tick and stops at zero.
     */
    public int remainingSeconds = 10;

    @Override
    public void init(View view) {
        this.rootView = view;

        GrandTwix game = GrandTwix.instance;
        NvEventQueueActivity activity = game.activity;
        Animation clickAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);


        AppCompatImageView combineImage = view.findViewById(R.id.twix_combine);
        AppCompatImageView butterView = view.findViewById(R.id.twix_butter);
        AppCompatImageView butterWing = view.findViewById(R.id.twix_butter_wing);
        AppCompatImageView sugarView = view.findViewById(R.id.twix_sugar);
        AppCompatImageView sugarWing = view.findViewById(R.id.twix_sugar_wing);
        ConstraintLayout endButton = view.findViewById(R.id.twix_end_btn);
        AppCompatImageView endButtonBg = view.findViewById(R.id.twix_end_btn_bg);
        AppCompatTextView timerText = view.findViewById(R.id.twix_timer);

        // Disabled views do not deliver clicks, so the dialog cannot open before
        // EndAnimationListener enables the button.
        endButton.setEnabled(false);

        // The butter wing's listener gets the butter picture to dim and the sugar wing to reveal.
        butterWing.setOnClickListener(new WingClickListener(activity, butterView, sugarWing, combineImage));

        sugarWing.setOnClickListener(new TimerStartListener(this, activity, sugarView, endButton, combineImage, timerText, endButtonBg));

        endButton.setOnClickListener(new EndButtonClickListener(this, activity, clickAnimation, view, game));
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_twix_making_cookie_game;
    }

    @Override
    public void onDestroy() {
    }
}
