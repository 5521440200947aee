/* Stand-in for Spotlight (com.takusemba.spotlight, an AAR): a dimmed layer over the container with a
 * hole around the current target's anchor, the target's effect drawn there and its overlay view on
 * top. start() starts, next() moves to the next target (finishing after the last), finish() finishes. */
package com.takusemba.spotlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class Spotlight {

    private final Target[] targets;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final ViewGroup container;
    private final OnSpotlightListener listener;
    private final SpotlightView view;
    private int current = -1;

    private Spotlight(Builder builder) {
        targets = builder.targets;
        duration = builder.duration;
        interpolator = builder.interpolator;
        container = builder.container != null ? builder.container : (ViewGroup) builder.activity.getWindow().getDecorView();
        listener = builder.listener;
        view = new SpotlightView(builder.activity, builder.backgroundColor);
    }

    public void start() {
        if (view.getParent() != null) return;
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).setListener(null).start();
        if (listener != null) listener.onStarted();
        // The first target is shown at once here, while the fade-in is still running; Spotlight
        // shows the first target only when its fade-in animation has ended.
        show(0);
    }

    public void next() {
        if (current < 0) return;
        // The current target's hole and overlay disappear at once in this stub, whereas Spotlight
        // first plays the target's closing animation before it moves on.
        leave();
        if (current + 1 < targets.length) show(current + 1);
        else end();
    }

    public void finish() {
        if (current < 0) return;
        leave();
        end();
    }

    private void show(int index) {
        current = index;
        Target target = targets[index];
        view.show(target);
        if (target.listener != null) target.listener.onStarted();
    }

    private void leave() {
        Target target = targets[current];
        view.hide();
        if (target.listener != null) target.listener.onEnded();
    }

    private void end() {
        current = -1;
        view.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                container.removeView(view);
            }
        }).start();
        // onEnded runs here as soon as the fade-out starts, unlike Spotlight, which calls it only
        // after the fade-out has finished and the view has been removed from the container.
        if (listener != null) listener.onEnded();
    }

    public static class Builder {

        private final Activity activity;
        private Target[] targets = new Target[0];
        private long duration = 1000L;
        private TimeInterpolator interpolator = new DecelerateInterpolator(2f);
        private ViewGroup container;
        private int backgroundColor = 0x6F000000;
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(Target... targets) {
            this.targets = targets;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnimation(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            if (targets.length == 0) throw new IllegalArgumentException("targets should not be empty.");
            return new Spotlight(this);
        }
    }

    private static final class SpotlightView extends FrameLayout {

        private final int backgroundColor;
        private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint effectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final PointF point = new PointF();
        private Target target;
        private ValueAnimator shapeAnimator;
        private ValueAnimator effectAnimator;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            this.backgroundColor = backgroundColor;
            setWillNotDraw(false);
            setClickable(true);
            shapePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void show(Target target) {
            this.target = target;
            if (target.overlay != null) {
                if (target.overlay.getParent() != null) ((ViewGroup) target.overlay.getParent()).removeView(target.overlay);
                addView(target.overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            // The hole always opens over a fixed 500 ms with DecelerateInterpolator(2f) in this
            // stub, unlike Spotlight, which takes the duration and interpolator from the target's
            // shape.
            shapeAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(500L);
            shapeAnimator.setInterpolator(new DecelerateInterpolator(2f));
            shapeAnimator.addUpdateListener(animation -> invalidate());
            shapeAnimator.start();
            if (target.effect != null) {
                effectAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(target.effect.getDuration());
                effectAnimator.setInterpolator(target.effect.getInterpolator());
                effectAnimator.setRepeatMode(target.effect.getRepeatMode());
                effectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                effectAnimator.addUpdateListener(animation -> invalidate());
                effectAnimator.start();
            }
            invalidate();
        }

        void hide() {
            if (shapeAnimator != null) shapeAnimator.cancel();
            if (effectAnimator != null) effectAnimator.cancel();
            shapeAnimator = effectAnimator = null;
            if (target != null && target.overlay != null) removeView(target.overlay);
            target = null;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(backgroundColor);
            if (target != null && target.anchor != null) {
                int[] anchorAt = new int[2];
                int[] selfAt = new int[2];
                target.anchor.getLocationInWindow(anchorAt);
                getLocationInWindow(selfAt);
                point.set(anchorAt[0] - selfAt[0] + target.anchor.getWidth() / 2f,
                        anchorAt[1] - selfAt[1] + target.anchor.getHeight() / 2f);
                if (effectAnimator != null) {
                    target.effect.draw(canvas, point, (float) effectAnimator.getAnimatedValue(), effectPaint);
                }
                target.shape.draw(canvas, point, shapeAnimator != null ? (float) shapeAnimator.getAnimatedValue() : 1f, shapePaint);
            }
            canvas.restoreToCount(layer);
        }
    }
}
