package app.education.overlay.tutorial;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.education.overlay.EduOverlayState;
import app.education.overlay.OverlayHolder;
import app.education.overlay.style.RoundRectStyle;

import app.ui.util2.HudUtils;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

/**
 * Second GPS step. HudMenuOverlay reaches it when state is 4, and it leads to
 * GpsEducationEndOverlay.
 */
public class GpsStepOverlay implements OverlayHolder {
    public final b.v.a.c overlay;

    public GpsStepOverlay(final View headerView, View anchor) {
        final b.v.a.f.a ooBuilder = new b.v.a.f.a();
        ooBuilder.b(anchor);
        // The anchor is the um_item_gps view found by HudMenuOverlay; if it was null, this first
        // size read throws.
        ooBuilder.e(new b.v.a.h.b_2(anchor.getHeight(), anchor.getWidth(), 10f));
        ooBuilder.d(HudUtils.inflateView(R.layout.grand_edu_gps_2_overlay));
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
                    }

                    @Override
                    public void a() {
                        // If education was stopped meanwhile, the final step is not created.
                        if(!GrandHud.instance.educationStarted) {
                            return;
                        }
                        // Chain to the next education step.
                        final View parentView = (View) headerView.getParent();
                        // dialog_list_recycler must already be under the header's parent when this
                        // step completes; otherwise the end step's constructor throws.
                        final View targetView = parentView.findViewById(R.id.dialog_list_recycler);
                        // State stays 4 through both GPS steps; the end step follows here
                        // regardless of state.
                        EduOverlayState.state = 4;
                        final GpsEducationEndOverlay man = EduOverlayState.gpsEndOverlay = new GpsEducationEndOverlay(headerView, targetView);
                        EduOverlayState.overlays.add(man);
                        final GpsEducationEndOverlay man2 = EduOverlayState.gpsEndOverlay;
                        if (man2 != null) {
                            final b.v.a.c cc = man2.overlay;
                            if (cc != null) cc.d();
                        }
                    }
                });
        overlay = builder.a();

    }

    @Override
    public b.v.a.c get() {
        return overlay;
    }
}
