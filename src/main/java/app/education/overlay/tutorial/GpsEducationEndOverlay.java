/*
 * Builds the last education spotlight: a rounded-rectangle cut-out with a RoundRectStyle ripple
 * over the given anchor, inside the header container. Starting it sets the static educationRunning
 * flag. When it ends while GrandHud's educationStarted is still true, it clears both flags, sends
 * an education_end event through GrandWorkUtils and builds no further step. If education was
 * already stopped, the early return leaves educationRunning true.
 */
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
import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.shape.RoundedRectangle;

public class GpsEducationEndOverlay implements OverlayHolder {
    public final Spotlight overlay;
    /**
     * Static, so it is shared by all instances; it is true from this step's start until its
     * handled end.
     */
    public static boolean educationRunning;

    public GpsEducationEndOverlay(final View headerView, View anchor) {
        final Target.Builder ooBuilder = new Target.Builder();
        ooBuilder.setAnchor(anchor);
        ooBuilder.setShape(new RoundedRectangle(anchor.getHeight(), anchor.getWidth(), 10f));
        ooBuilder.setOverlay(HudUtils.inflateView(R.layout.grand_edu_gps_3_overlay));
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
                        educationRunning = true;
                    }

                    @Override
                    public void onEnded() {
                        if(!GrandHud.instance.educationStarted) {
                            return;
                        }
                        // Last step: finish the education.
                        GrandHud.instance.educationStarted = false;
                        educationRunning = false;
                        GrandWorkUtils.sendEvent("education_end");
                    }
                });
        overlay = builder.build();

    }

    @Override
    public Spotlight get() {
        return overlay;
    }
}
