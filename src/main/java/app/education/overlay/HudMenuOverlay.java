package app.education.overlay;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.education.overlay.tutorial.GpsStepOverlay;

import app.ui.util2.HudUtils;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

/**
 * Used at two points in the flow: the HUD-menu step, and the first GPS step when state is 4.
 */
public class HudMenuOverlay implements OverlayHolder {
    public final b.v.a.c overlay;

    public HudMenuOverlay(final View headerView, View anchor) {
        // The layout is picked from state at construction time, so callers must set state before
        // creating this.
        final int layout = (EduOverlayState.state == 4) ? R.layout.grand_edu_gps_1_overlay: R.layout.grand_edu_hud_overlay;
        final b.v.a.f.a hudBuilder = new b.v.a.f.a();
        hudBuilder.b(anchor);
        // Integer division here, unlike InvOverlay's 2f: an anchor 75 pixels wide gives 37.
        hudBuilder.e(new b.v.a.h.a(anchor.getWidth() / 2));
        hudBuilder.d(HudUtils.inflateView(layout));
        hudBuilder.c(new b.v.a.g.c(100f, 200f, -871035353));
        final b.v.a.f hudOverlay = hudBuilder.a();
        final b.v.a.c.a builder = new b.v.a.c.a(NvUtil.getInstance().getActivity());
        builder.e(hudOverlay);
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
                        // If education was stopped meanwhile, finishing this overlay starts no
                        // further step.
                        if(!GrandHud.instance.educationStarted) {
                            return;
                        }
                        // Chain to the next education step.
                        final OverlayHolder man;
                        // State 4 means the inventory step came before, so the GPS step follows.
                        // Otherwise the menu-item step follows and state becomes 3.
                        if (EduOverlayState.state == 4) {
                            // Targets are looked up under the header's parent; a missing id gives
                            // null and the next constructor throws reading its size.
                            final View parentView = (View) headerView.getParent();
                            final View targetView = parentView.findViewById(R.id.um_item_gps);
                            EduOverlayState.state = 4;
                            final GpsStepOverlay gps = EduOverlayState.gpsStepOverlay = new GpsStepOverlay(headerView, targetView);
                            EduOverlayState.overlays.add(gps);
                            man = EduOverlayState.gpsStepOverlay;
                        } else {
                            final View parentView = (View) headerView.getParent();
                            final View targetView = parentView.findViewById(R.id.um_item_inv);
                            EduOverlayState.state = 3;
                            final UmItemOverlay um = EduOverlayState.umItemOverlay = new UmItemOverlay(headerView, targetView);
                            EduOverlayState.overlays.add(um);
                            man = EduOverlayState.umItemOverlay;
                        }
                        if (man != null && man.get() != null) man.get().d();
                    }
                });
        overlay = builder.a();

    }

    @Override
    public b.v.a.c get() {
        return overlay;
    }

}
