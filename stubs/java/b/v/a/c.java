/* Stand-in for Spotlight (com.takusemba.spotlight, an AAR) under the names the callers use: a dimmed
 * layer over the container with a hole around the current target's anchor, the target's effect
 * drawn there and its overlay view on top. c.a is the Builder(Activity) (e(targets), e duration,
 * b interpolator, c container, g background colour, d listener, a() build); d() starts, b() moves to
 * the next target (finishing after the last), a() finishes. */
package b.v.a;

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

public class c {

    private final f[] targets;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final ViewGroup container;
    private final b.v.a.a listener;
    private final SpotlightView view;
    private int current = -1;

    private c(a builder) {
        targets = builder.targets;
        duration = builder.e;
        interpolator = builder.interpolator;
        container = builder.container != null ? builder.container : (ViewGroup) builder.activity.getWindow().getDecorView();
        listener = builder.listener;
        view = new SpotlightView(builder.activity, builder.g);
    }

    public void d() {
        if (view.getParent() != null) return;
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).setListener(null).start();
        if (listener != null) listener.b();
        show(0);
    }

    public void b() {
        if (current < 0) return;
        leave();
        if (current + 1 < targets.length) show(current + 1);
        else end();
    }

    public void a() {
        if (current < 0) return;
        leave();
        end();
    }

    private void show(int index) {
        current = index;
        f target = targets[index];
        view.show(target);
        if (target.listener != null) target.listener.b();
    }

    private void leave() {
        f target = targets[current];
        view.hide();
        if (target.listener != null) target.listener.a();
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
        if (listener != null) listener.a();
    }

    public static class a {

        private final Activity activity;
        private f[] targets = new f[0];
        public long e = 1000L;
        private TimeInterpolator interpolator = new DecelerateInterpolator(2f);
        private ViewGroup container;
        public int g = 0x6F000000;
        private b.v.a.a listener;

        public a(Activity activity) {
            this.activity = activity;
        }

        public a e(f... targets) {
            this.targets = targets;
            return this;
        }

        public a b(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public a c(ViewGroup container) {
            this.container = container;
            return this;
        }

        public a d(b.v.a.a listener) {
            this.listener = listener;
            return this;
        }

        public c a() {
            if (targets.length == 0) throw new IllegalArgumentException("targets should not be empty.");
            return new c(this);
        }
    }

    private static final class SpotlightView extends FrameLayout {

        private final int backgroundColor;
        private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint effectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final PointF point = new PointF();
        private f target;
        private ValueAnimator shapeAnimator;
        private ValueAnimator effectAnimator;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            this.backgroundColor = backgroundColor;
            setWillNotDraw(false);
            setClickable(true);
            shapePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void show(f target) {
            this.target = target;
            if (target.overlay != null) {
                if (target.overlay.getParent() != null) ((ViewGroup) target.overlay.getParent()).removeView(target.overlay);
                addView(target.overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            shapeAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(500L);
            shapeAnimator.setInterpolator(new DecelerateInterpolator(2f));
            shapeAnimator.addUpdateListener(animation -> invalidate());
            shapeAnimator.start();
            if (target.effect != null) {
                effectAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(target.effect.b());
                effectAnimator.setInterpolator(target.effect.a());
                effectAnimator.setRepeatMode(target.effect.d());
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
                    target.effect.c(canvas, point, (float) effectAnimator.getAnimatedValue(), effectPaint);
                }
                target.shape.draw(canvas, point, shapeAnimator != null ? (float) shapeAnimator.getAnimatedValue() : 1f, shapePaint);
            }
            canvas.restoreToCount(layer);
        }
    }
}
