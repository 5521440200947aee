/*
 * Runs a press-and-hold HUD screen registered under the "electric" command namespace. show()
 * inflates the layout once, and init() binds the views, creates the shared animation state,
 * attaches a touch listener to the back view and turns anti-pause on. A press starts two
 * one-second animations: the item drawable's level climbs from 0 to 10000 and the circular
 * progress fills from 0 to 100. If the press lasts until the end, AnimationEndListener sends the
 * end packet and closes the screen. Releasing early cancels both animations and rewinds the
 * visuals. onDestroy() removes the view, unbinds it, clears isShow and turns anti-pause off, so
 * show() can run again.
 */
package com.telvinia.cr.new_year.electric;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.ScreenController;
import app.ui.anim.CircularProgressAnimation;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.ui.util2.HudUtils;
import app.touch.electric.ElectricTouchListener;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.concurrent.atomic.AtomicReference;

@CommandModule(namespace = "electric")
public class GrandElectric implements ScreenController, Dismissable {

    @BindView(R.id.electric_item) private AppCompatImageView itemView;
    @BindView(R.id.electric_progress) private CircularProgressBar progressView;
    @BindView(R.id.electric_back) private AppCompatImageView backView;

    private ViewBinder binding;
    private View rootView;

    /**
     * Guards show() so the layout is added only once until onDestroy() clears the flag.
     */
    private boolean isShow = false;

    /**
     * Each new instance joins the pending queue and the command registry at construction.
     */
    public GrandElectric() {
        PendingQueue.getInstance().pending.add(this);
        CommandRegistry.getInstance().register(this);
    }

    /**
     * Each ACTION_DOWN replaces the animators held in the shared references. Every event returns
     * true, so the view keeps receiving the gesture's later events.
     */
    public boolean handleTouch(AtomicReference<Boolean> pressed, AtomicReference<ValueAnimator> valueAnimator, AtomicReference<CircularProgressAnimation> progressAnimation, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressed.set(true);
            // 10000 is the top of a Drawable's level range, so the item image reaches its full
            // level just as the one-second run ends.
            valueAnimator.set(ValueAnimator.ofInt(0, 10000));
            valueAnimator.get().setDuration(1000);
            valueAnimator.get().addUpdateListener(animator -> setItemLevel(animator));
            valueAnimator.get().start();
            progressAnimation.set(new CircularProgressAnimation(progressView, 0.0F, 100.0F));
            progressAnimation.get().setDuration(1000);
            // The listener holds the same pressed reference, so it sees a release that happens
            // before the progress finishes.
            progressAnimation.get().setAnimationListener(new AnimationEndListener(this, pressed));
            progressView.setProgressMax(100F);
            progressView.startAnimation(progressAnimation.get());
            progressView.invalidate();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The flag is cleared before cancelling because cancelling a running Animation fires
            // onAnimationEnd, and the false flag stops that callback from sending the end packet.
            pressed.set(false);
            // There is nothing to undo when no press has started an animation yet or when the hold
            // has already completed.
            if (progressAnimation.get() == null || progressAnimation.get().hasEnded())
                return true;

            progressAnimation.get().cancel();
            valueAnimator.get().cancel();
            // Level 0 returns the item image to its starting state.
            itemView.getDrawable().setLevel(0);
            HudUtils.animateProgressWithDuration(progressView, 0, (int) progressView.getProgress(), 100, 500);
        }

        return true;
    }

    /**
     * The int cast holds because the animator is built with ofInt.
     */
    private void setItemLevel(ValueAnimator valueAnimator) {
        itemView.getDrawable().setLevel((int) valueAnimator.getAnimatedValue());
    }

    /**
     * Handles the same gesture as handleTouch, but splits the null check from the hasEnded check,
     * so the reset runs only while the progress is still animating.
     */
    private boolean handleTouchSafe(AtomicReference<Boolean> pressed, AtomicReference<ValueAnimator> valueAnimator, AtomicReference<CircularProgressAnimation> progressAnimation, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressed.set(true);
            valueAnimator.set(ValueAnimator.ofInt(0, 10000));
            valueAnimator.get().setDuration(1000);
            valueAnimator.get().addUpdateListener(animator -> {
                itemView.getDrawable().setLevel((int) animator.getAnimatedValue());
            });
            valueAnimator.get().start();
            progressAnimation.set(new CircularProgressAnimation(progressView, 0.0F, 100.0F));
            progressAnimation.get().setDuration(1000);
            progressAnimation.get().setAnimationListener(new AnimationEndListener(this, pressed));
            progressView.setProgressMax(100F);
            progressView.startAnimation(progressAnimation.get());
            progressView.invalidate();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            pressed.set(false);
            if (progressAnimation.get() == null)
                return true;

            if (!progressAnimation.get().hasEnded()) {
                progressAnimation.get().cancel();
                valueAnimator.get().cancel();
                itemView.getDrawable().setLevel(0);
                HudUtils.animateProgressWithDuration(progressView, 0, (int) progressView.getProgress(), 100, 500);
            }
        }

        return true;
    }

    /**
     * AnimationEndListener calls this after a completed hold.
     */
    @Override
    public void close() {
        onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_electric;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init(View rootView) {
        this.rootView = rootView;
        ViewBinder binder = new ViewBinder();
        binder.bind(NvUtil.getInstance().getActivity(), this, rootView);
        this.binding = binder;


        final AtomicReference<CircularProgressAnimation> progressAnimation = new AtomicReference<>();
        final AtomicReference<ValueAnimator> valueAnimator = new AtomicReference<>();
        // The flag starts as true, so it reads as pressed until the first release clears it.
        final AtomicReference<Boolean> pressed = new AtomicReference<>(true);
        backView.setOnTouchListener(new ElectricTouchListener(this, pressed, valueAnimator, progressAnimation));
        // Anti-pause stays on while the screen is shown; onDestroy() switches it off.
        NvEventQueueActivity.setAntiPause(true);
    }

    @Override
    public void onDestroy() {
        HudUtils.removeViewFromParent(rootView);
        // binding is still null if onDestroy() is reached before init() has ever run.
        if (binding != null)
            binding.unbind();
        this.isShow = false;
        NvEventQueueActivity.setAntiPause(false);
    }

    /**
     * Reachable through the command registry under the electric namespace. Repeated calls while
     * the screen is shown are ignored.
     */
    @CommandMethod
    public void show() {
        if (isShow)
            return;
        this.isShow = true;
        init(HudUtils.addHudView(getLayoutId()));
    }

}
