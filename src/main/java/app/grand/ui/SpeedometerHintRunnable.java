package app.grand.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.telvinia.cr.GrandSpeedometer;
import com.nvidia.devtech.NvUtil;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import w.a.a.a.o.h.a;

/**
 * Shows a one-time tap-target prompt over the speedometer view.
 */
public final class SpeedometerHintRunnable implements Runnable {
    public final GrandSpeedometer speedometer;

    @Override
    public final void run() {
        GrandSpeedometer speedometer = this.speedometer;
        // Builds the tap-target prompt over the speedometer and shows it
        w.a.a.a.o.d options = new MaterialTapTargetPrompt.e(NvUtil.getInstance().getActivity());
        View target = options.c = speedometer.speedometerView;
        options.b = target != null;
        options.d = "\u0423\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u0430\u0432\u0442\u043e";
        options.e_3 = "\u0414\u043b\u044f \u0432\u0437\u0430\u0438\u043c\u043e\u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f \u0441 \u0430\u0432\u0442\u043e \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u0441\u043f\u0438\u0434\u043e\u043c\u0435\u0442\u0440";
        options.h = 816556971;
        options.i = 0;
        options.L = new w.a.a.a.o.h.b_2();
        options.K = new w.a.a.a.o.g.b_2();
        options.u = false;
        options.r = HelpPromptListener.instance;
        MaterialTapTargetPrompt prompt;
        // No prompt is built without a target view, or when both title and text are null.
        if (options.b && (options.d != null || options.e_3 != null)) {
            prompt = new MaterialTapTargetPrompt(options);
            // Falls back to an accelerate-decelerate interpolator when none is set.
            if (options.p == null) {
                options.p = new AccelerateDecelerateInterpolator();
            }
            options.K.f(options.h);
            options.L.h(options.i);
            w.a.a.a.o.c focal = options.L;
            focal.b = 150;
            focal.a = options.G;
            if (focal instanceof a) {
                ((a) focal).f = options.j;
            }
        } else {
            prompt = null;
        }
        if (prompt != null) {
            int state = prompt.f;
            // Showing is skipped for the two state values checked here.
            if (state != 1 && state != 2) {
                ViewGroup group = ((w.a.a.a.h_2) prompt.a.g.a).a();
                if (prompt.f() || group.findViewById(w.a.a.a.l_2.material_target_prompt_view) != null) {
                    prompt.b(prompt.f);
                }
                group.addView(prompt.a);
                ViewTreeObserver viewTreeObserver = ((ViewGroup) prompt.a.getParent()).getViewTreeObserver();
                // Registering on a dead observer throws IllegalStateException, so the listener is
                // added only while the observer is alive.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.addOnGlobalLayoutListener(prompt.i);
                }
                prompt.g(1);
                prompt.h();
                prompt.i(0.0F, 0.0F);
                prompt.a();
                // The reveal animates from 0 to 1 over 225 ms.
                prompt.b = ValueAnimator.ofFloat(0.0F, 1.0F);
                prompt.b.setInterpolator(prompt.a.g.p);
                prompt.b.setDuration(225L);
                prompt.b.addUpdateListener(new w.a.a.a.a(prompt));
                prompt.b.addListener(new w.a.a.a.i_2(prompt));
                prompt.b.start();
            }
        }
    }

    public SpeedometerHintRunnable(GrandSpeedometer grandSpeedometer) {
        this.speedometer = grandSpeedometer;
    }
}
