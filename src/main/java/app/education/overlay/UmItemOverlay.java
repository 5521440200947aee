package app.education.overlay;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.education.overlay.style.RoundRectStyle;

import app.ui.util2.HudUtils;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

/**
 * Menu-item step. HudMenuOverlay reaches it when state is not 4, and it leads to InvOverlay.
 */
public class UmItemOverlay implements OverlayHolder {
    public final b.v.a.c overlay;

    public UmItemOverlay(final View headerView, View anchor) {
        final b.v.a.f.a oneBuilder = new b.v.a.f.a();
        oneBuilder.b(anchor);
        // Sizes are read at construction; an anchor not yet laid out yields 0 for both.
        oneBuilder.e(new b.v.a.h.b_2(anchor.getHeight(), anchor.getWidth(), 10f));
        oneBuilder.d(HudUtils.inflateView(R.layout.grand_edu_um_overlay));
        oneBuilder.c(new RoundRectStyle(anchor.getWidth(), anchor.getHeight(), 100f, 10f, -871035353));
        final b.v.a.f overlayOne = oneBuilder.a();

        final b.v.a.c.a builder = new b.v.a.c.a(NvUtil.getInstance().getActivity());
        builder.e(overlayOne);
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
                        // If education was stopped meanwhile, the inventory step is not created.
                        if (!GrandHud.instance.educationStarted) {
                            return;
                        }
                        // Chain to the next education step.
                        final View parentView = (View) headerView.getParent();
                        // InvOverlay reads this view's height at once, so a missing
                        // heart_progress_bar throws there.
                        final View targetView = parentView.findViewById(R.id.heart_progress_bar);
                        // Set to 5 here; InvOverlay's own completion later sets 4 so that the GPS
                        // branch runs.
                        EduOverlayState.state = 5;
                        final InvOverlay man = EduOverlayState.invOverlay = new InvOverlay(headerView, targetView);
                        EduOverlayState.overlays.add(man);
                        final InvOverlay man2 = EduOverlayState.invOverlay;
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
