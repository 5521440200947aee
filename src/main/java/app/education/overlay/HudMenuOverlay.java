/*
 * Builds a one-target spotlight that circles an anchor view inside the header container and, when
 * it ends, starts the next step of the education chain. Both the layout it shows and the step that
 * follows depend on EduOverlayState.state. A value of 4 shows the first GPS layout and leads to
 * GpsStepOverlay on the GPS menu item. Any other value shows the HUD layout and leads to
 * UmItemOverlay on the inventory menu item. The spotlight is built but not started here; the
 * caller starts it through get() or the overlay field.
 */
package app.education.overlay;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.education.overlay.tutorial.GpsStepOverlay;

import app.ui.util2.HudUtils;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;
import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.effet.RippleEffect;
import com.takusemba.spotlight.shape.Circle;

public class HudMenuOverlay implements OverlayHolder {
    public final Spotlight overlay;

    public HudMenuOverlay(final View headerView, View anchor) {
        // State is read only once, at construction, so changing it later does not change the
        // inflated layout.
        final int layout = (EduOverlayState.state == 4) ? R.layout.grand_edu_gps_1_overlay: R.layout.grand_edu_hud_overlay;
        final Target.Builder hudBuilder = new Target.Builder();
        hudBuilder.setAnchor(anchor);
        // The radius is half the anchor width read now, so an anchor not yet laid out (width 0)
        // gives a zero-size circle; integer division drops the odd half, so width 45 gives 22.
        hudBuilder.setShape(new Circle(anchor.getWidth() / 2));
        hudBuilder.setOverlay(HudUtils.inflateView(layout));
        hudBuilder.setEffect(new RippleEffect(100f, 200f, -871035353));
        final Target hudOverlay = hudBuilder.build();
        final Spotlight.Builder builder = new Spotlight.Builder(NvUtil.getInstance().getActivity());
        builder.setTargets(hudOverlay);
        builder.setDuration(1000L);
        builder.setAnimation(new DecelerateInterpolator(2));
        builder.setContainer((ViewGroup) headerView);
        builder.setBackgroundColor(-871035353);
        builder.setOnSpotlightListener(new OnSpotlightListener() {
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onEnded() {
                        // If education was stopped meanwhile, ending this spotlight starts nothing
                        // more.
                        if(!GrandHud.instance.educationStarted) {
                            return;
                        }
                        // Chain to the next education step.
                        final OverlayHolder man;
                        if (EduOverlayState.state == 4) {
                            // Next targets are looked up from the header's parent, so they may sit
                            // outside the header container itself.
                            final View parentView = (View) headerView.getParent();
                            final View targetView = parentView.findViewById(R.id.um_item_gps);
                            EduOverlayState.state = 4;
                            // The new overlay is stored in its static field and in the shared list
                            // before it is started.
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
                        if (man != null && man.get() != null) man.get().start();
                    }
                });
        overlay = builder.build();

    }

    @Override
    public Spotlight get() {
        return overlay;
    }

}
