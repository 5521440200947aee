package app.education.overlay;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.ui.util2.HudUtils;

import app.education.overlay.style.RoundRectStyle;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

/**
 * Inventory step with four targets: the heart bar, the food bar, and slot i_slot2 twice with
 * different layouts.
 */
public class InvOverlay implements OverlayHolder {

    public final View rootView;
    public final View anchorView;
    public final b.v.a.c overlay;

    public InvOverlay(final View headerView, View anchor) {
        // rootView must be assigned before createSlotOverlay runs below, because that method
        // searches rootView's parent.
        this.rootView = headerView;
        this.anchorView = anchor;
        final b.v.a.f.a oneBuilder = new b.v.a.f.a();
        oneBuilder.b(anchor);
        oneBuilder.e(new b.v.a.h.a(anchor.getHeight()/ 2f));
        oneBuilder.d(HudUtils.inflateView(R.layout.grand_edu_inv_1_overlay));
        oneBuilder.c(new b.v.a.g.c(100f, 200f, -871035353));
        oneBuilder.h = new InvStepOneListener(this);
        final b.v.a.f one = oneBuilder.a();

        final b.v.a.f.a twoBuilder = new b.v.a.f.a();
        twoBuilder.b(((View) headerView.getParent())
                        .findViewById(R.id.food_progress_bar));
        twoBuilder.e(new b.v.a.h.a(anchor.getHeight()/ 2f));
        twoBuilder.d(HudUtils
                        .inflateView(R.layout.grand_edu_inv_2_overlay));
        twoBuilder.c(new b.v.a.g.c(100f, 200f, -871035353));
        twoBuilder.h = new InvStepTwoListener(this);
        final b.v.a.f two = twoBuilder.a();

        final b.v.a.f three = createSlotOverlay(R.layout.grand_edu_inv_3_overlay);

        final b.v.a.f four = createSlotOverlay(R.layout.grand_edu_inv_4_overlay);

        final b.v.a.c.a builder = new b.v.a.c.a(NvUtil.getInstance().getActivity());
        builder.e(
                        one,
                        two,
                        three,
                        four);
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
                        // If education was stopped meanwhile, no HUD-menu step is created.
                        if(!GrandHud.instance.educationStarted) {
                            return;
                        }
                        // Chain to the next education step.
                        final View parentView = (View) headerView.getParent();
                        // hud_button_menu must exist under the header's parent; a null target
                        // throws inside HudMenuOverlay's constructor.
                        final View targetView = parentView.findViewById(R.id.hud_button_menu);
                        // Must precede construction: HudMenuOverlay reads state 4 to choose the
                        // GPS layout and its GPS branch.
                        EduOverlayState.state = 4;
                        final HudMenuOverlay man = EduOverlayState.hudMenuOverlay = new HudMenuOverlay(headerView, targetView);
                        EduOverlayState.overlays.add(man);
                        final HudMenuOverlay man2 = EduOverlayState.hudMenuOverlay;
                        if (man2 != null) {
                            final b.v.a.c cc = man2.overlay;
                            if (cc != null) cc.d();
                        }
                    }
                });
        overlay = builder.a();

    }

    public final b.v.a.f createSlotOverlay(int layout) {
        // Width and height are read now, so the slot must already be laid out. An unmeasured slot
        // gives 0, leaving only the style's fixed 100 padding.
        final View slotView = ((View) rootView.getParent()).findViewById(R.id.i_slot2);
        final b.v.a.f.a slotBuilder = new b.v.a.f.a();
        slotBuilder.b(slotView);
        slotBuilder.e(new b.v.a.h.b_2(slotView.getHeight(), slotView.getWidth(), 0f));
        slotBuilder.d(HudUtils.inflateView(layout));
        slotBuilder.c(new RoundRectStyle(slotView.getWidth(), slotView.getHeight(), 100f, 10f, -871035353));
        return slotBuilder.a();
    }

    @Override
    public b.v.a.c get() {
        return overlay;
    }
}
