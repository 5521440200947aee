/*
 * Builds the GPS-item spotlight: a single rounded-rectangle target over the given anchor with the
 * second GPS explanation layout, inside the header container. HudMenuOverlay creates and starts it
 * when state is 4. When it ends and education is still running, it keeps state at 4 and builds a
 * GpsEducationEndOverlay anchored on the dialog list recycler, found from the header's parent. It
 * then stores that overlay in EduOverlayState and the overlays list, and starts it.
 */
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
import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.shape.RoundedRectangle;

public class GpsStepOverlay implements OverlayHolder {
    public final Spotlight overlay;

    public GpsStepOverlay(final View headerView, View anchor) {
        final Target.Builder ooBuilder = new Target.Builder();
        ooBuilder.setAnchor(anchor);
        // Anchor size is read at construction, so the GPS item must already be laid out; a zero
        // size gives an empty cut-out and a ripple that starts at a half-size of 100 around the
        // centre.
        ooBuilder.setShape(new RoundedRectangle(anchor.getHeight(), anchor.getWidth(), 10f));
        ooBuilder.setOverlay(HudUtils.inflateView(R.layout.grand_edu_gps_2_overlay));
        ooBuilder.setEffect(new RoundRectStyle(anchor.getWidth(), anchor.getHeight(), 100f, 10f, -871035353));
        final Target oo = ooBuilder.build();

        final Spotlight.Builder builder = new Spotlight.Builder(NvUtil.getInstance().getActivity());
        builder.setTargets(oo);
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
                        if(!GrandHud.instance.educationStarted) {
                            return;
                        }
                        // Chain to the next education step.
                        final View parentView = (View) headerView.getParent();
                        // The dialog list must exist under the header's parent when this step
                        // ends, since the end overlay reads its size immediately.
                        final View targetView = parentView.findViewById(R.id.dialog_list_recycler);
                        EduOverlayState.state = 4;
                        final GpsEducationEndOverlay man = EduOverlayState.gpsEndOverlay = new GpsEducationEndOverlay(headerView, targetView);
                        EduOverlayState.overlays.add(man);
                        final GpsEducationEndOverlay man2 = EduOverlayState.gpsEndOverlay;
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
