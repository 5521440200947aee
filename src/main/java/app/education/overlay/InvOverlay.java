/*
 * Builds a four-target spotlight for the inventory step: a circle on the anchor, a circle on the
 * food progress bar, then two rounded-rectangle targets on the same slot view with different
 * explanation layouts. Targets one and two carry listeners that wire the shared next button in the
 * root view to advance this spotlight. When the whole sequence ends and education is still
 * running, it sets state to 4, then builds and starts a HudMenuOverlay on the HUD menu button,
 * which therefore picks the GPS layout. rootView and anchorView are kept so that the listeners and
 * createSlotOverlay can reach views after construction.
 */
package app.education.overlay;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.ui.util2.HudUtils;

import app.education.overlay.style.RoundRectStyle;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;
import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.effet.RippleEffect;
import com.takusemba.spotlight.shape.Circle;
import com.takusemba.spotlight.shape.RoundedRectangle;

public class InvOverlay implements OverlayHolder {

    public final View rootView;
    public final View anchorView;
    public final Spotlight overlay;

    public InvOverlay(final View headerView, View anchor) {
        this.rootView = headerView;
        this.anchorView = anchor;
        final Target.Builder oneBuilder = new Target.Builder();
        oneBuilder.setAnchor(anchor);
        // The radius comes from the anchor height as a float, so a height of 90 gives 45.
        oneBuilder.setShape(new Circle(anchor.getHeight()/ 2f));
        oneBuilder.setOverlay(HudUtils.inflateView(R.layout.grand_edu_inv_1_overlay));
        oneBuilder.setEffect(new RippleEffect(100f, 200f, -871035353));
        oneBuilder.setOnTargetListener(new InvStepOneListener(this));
        final Target one = oneBuilder.build();

        final Target.Builder twoBuilder = new Target.Builder();
        twoBuilder.setAnchor(((View) headerView.getParent())
                        .findViewById(R.id.food_progress_bar));
        // The radius is taken from the first anchor's height, not the food bar's, so both circles
        // have the same size.
        twoBuilder.setShape(new Circle(anchor.getHeight()/ 2f));
        twoBuilder.setOverlay(HudUtils
                        .inflateView(R.layout.grand_edu_inv_2_overlay));
        twoBuilder.setEffect(new RippleEffect(100f, 200f, -871035353));
        twoBuilder.setOnTargetListener(new InvStepTwoListener(this));
        final Target two = twoBuilder.build();

        final Target three = createSlotOverlay(R.layout.grand_edu_inv_3_overlay);

        final Target four = createSlotOverlay(R.layout.grand_edu_inv_4_overlay);

        final Spotlight.Builder builder = new Spotlight.Builder(NvUtil.getInstance().getActivity());
        // Targets are shown in this order, and the first two attach click handlers for the next
        // button when they start.
        builder.setTargets(
                        one,
                        two,
                        three,
                        four);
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
                        final View targetView = parentView.findViewById(R.id.hud_button_menu);
                        // State 4 must be set before HudMenuOverlay is constructed, because its
                        // constructor reads state to pick the GPS layout and its end handler reads
                        // it to chain to the GPS step.
                        EduOverlayState.state = 4;
                        final HudMenuOverlay man = EduOverlayState.hudMenuOverlay = new HudMenuOverlay(headerView, targetView);
                        EduOverlayState.overlays.add(man);
                        final HudMenuOverlay man2 = EduOverlayState.hudMenuOverlay;
                        if (man2 != null) {
                            final Spotlight cc = man2.overlay;
                            if (cc != null) cc.start();
                        }
                    }
                });
        overlay = builder.build();

    }

    /**
     * Builds a target on the i_slot2 view, found from the header's parent and sized from that
     * view's current width and height; steps three and four both use it, differing only in layout.
     */
    public final Target createSlotOverlay(int layout) {
        final View slotView = ((View) rootView.getParent()).findViewById(R.id.i_slot2);
        final Target.Builder slotBuilder = new Target.Builder();
        slotBuilder.setAnchor(slotView);
        // A corner radius of 0 gives a square-cornered cut-out the size of the slot.
        slotBuilder.setShape(new RoundedRectangle(slotView.getHeight(), slotView.getWidth(), 0f));
        slotBuilder.setOverlay(HudUtils.inflateView(layout));
        slotBuilder.setEffect(new RoundRectStyle(slotView.getWidth(), slotView.getHeight(), 100f, 10f, -871035353));
        return slotBuilder.build();
    }

    @Override
    public Spotlight get() {
        return overlay;
    }
}
