/*
 * Builds a one-target spotlight with a rounded-rectangle cut-out over the given anchor and an
 * expanding RoundRectStyle ripple, shown inside the header container. When it ends and education
 * is still running, it sets state to 5, builds an InvOverlay anchored on the heart progress bar,
 * records it in EduOverlayState and starts it, so the inventory tutorial follows this step.
 * HudMenuOverlay creates it for any state other than 4.
 */
package app.education.overlay;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.education.overlay.style.RoundRectStyle;

import app.ui.util2.HudUtils;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;
import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.shape.RoundedRectangle;

public class UmItemOverlay implements OverlayHolder {
    public final Spotlight overlay;

    public UmItemOverlay(final View headerView, View anchor) {
        final Target.Builder oneBuilder = new Target.Builder();
        oneBuilder.setAnchor(anchor);
        // Shape and effect both use the anchor's size as measured now, and a corner radius of 10
        // rounds the cut-out.
        oneBuilder.setShape(new RoundedRectangle(anchor.getHeight(), anchor.getWidth(), 10f));
        oneBuilder.setOverlay(HudUtils.inflateView(R.layout.grand_edu_um_overlay));
        oneBuilder.setEffect(new RoundRectStyle(anchor.getWidth(), anchor.getHeight(), 100f, 10f, -871035353));
        final Target overlayOne = oneBuilder.build();

        final Spotlight.Builder builder = new Spotlight.Builder(NvUtil.getInstance().getActivity());
        builder.setTargets(overlayOne);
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
                        if (!GrandHud.instance.educationStarted) {
                            return;
                        }
                        // Chain to the next education step.
                        final View parentView = (View) headerView.getParent();
                        // The heart bar becomes InvOverlay's first anchor, and its height also
                        // sizes InvOverlay's first two circles.
                        final View targetView = parentView.findViewById(R.id.heart_progress_bar);
                        // InvOverlay's end sets state to 4 before the HUD menu step is built, so
                        // this value is replaced before HudMenuOverlay reads it.
                        EduOverlayState.state = 5;
                        final InvOverlay man = EduOverlayState.invOverlay = new InvOverlay(headerView, targetView);
                        EduOverlayState.overlays.add(man);
                        final InvOverlay man2 = EduOverlayState.invOverlay;
                        if (man2 != null) {
                            final Spotlight cc = man2.overlay;
                            if (cc != null) cc.start();
                        }
                    }
                });
        overlay = builder.build();

    }

    @Override
    public Spotlight get() {
        return overlay;
    }
}
