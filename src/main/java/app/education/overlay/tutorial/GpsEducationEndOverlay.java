package app.education.overlay.tutorial;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.education.overlay.OverlayHolder;

import app.education.overlay.style.RoundRectStyle;

import app.ui.util2.HudUtils;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

/**
 * Final GPS step, anchored on the dialog list; completing it ends the whole education.
 */
public class GpsEducationEndOverlay implements OverlayHolder {
    public final b.v.a.c overlay;
    /**
     * Static and shared by all instances. It becomes true when the first callback below runs and
     * false again when education ends.
     */
    public static boolean educationRunning;

    public GpsEducationEndOverlay(final View headerView, View anchor) {
        final b.v.a.f.a ooBuilder = new b.v.a.f.a();
        ooBuilder.b(anchor);
        ooBuilder.e(new b.v.a.h.b_2(anchor.getHeight(), anchor.getWidth(), 10f));
        ooBuilder.d(HudUtils.inflateView(R.layout.grand_edu_gps_3_overlay));
        ooBuilder.c(new RoundRectStyle(anchor.getWidth(), anchor.getHeight(), 100f, 10f, -871035353));
        final b.v.a.f oo = ooBuilder.a();

        final b.v.a.c.a builder = new b.v.a.c.a(NvUtil.getInstance().getActivity());
        builder.e(oo);
        builder.e = 1000L;
        builder.b(new DecelerateInterpolator(2));
        builder.c((ViewGroup) headerView);
        builder.g = -871035353;
        builder.d(new b.v.a.a() {
                    @Override
                    public void b() {
                        educationRunning = true;
                    }

                    @Override
                    public void a() {
                        if(!GrandHud.instance.educationStarted) {
                            return;
                        }
                        // Last step: finish the education.
                        GrandHud.instance.educationStarted = false;
                        educationRunning = false;
                        // Reached only while education was still started, so it is logged once per
                        // run.
                        GrandWorkUtils.sendEvent("education_end");
                    }
                });
        overlay = builder.a();

    }

    @Override
    public b.v.a.c get() {
        return overlay;
    }
}
