package app.casino.listeners;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.util.GrandWorkUtils;

import b.f.a.m.u.k_2;

import com.telvinia.cr.R;
import com.telvinia.cr.casino.GrandSlotMachine;

import h.m.d.n_2;

import java.util.Objects;

/**
 * Sets up the slot help panel: loads a blurred snapshot of the machine as its background, shows
 * the panel and wires its exit button.
 */
public final class SlotHelpClickListener implements View.OnClickListener
{
    public final GrandSlotMachine machine;
    public final View root;
    
    public SlotHelpClickListener(final GrandSlotMachine machine, final View root) {
        this.machine = machine;
        this.root = root;
    }
    
    public final void onClick(final View view) {
        // The load scope comes from machine.rootView, while the snapshot and target views are
        // looked up under root.
        View target = machine.rootView;
        final b.f.a.n.l_2 retriever = b.f.a.b_2.c(target.getContext());
        b.f.a.i_2 requestManager;
        // Whenever this check passes, the load is tied to the application context rather than to
        // an activity or fragment.
        if (!b.f.a.s.j_2.g()) {
            // Throws NullPointerException with this message when the view has no Context.
            Objects.requireNonNull(target.getContext(), "Unable to obtain a request manager for a view without a Context");
            final Activity activity = b.f.a.n.l_2.a(target.getContext());
            // A context that yields no Activity falls back to the application context.
            if (activity != null) {
                if (activity instanceof n_2) {
                    final n_2 fragmentActivity = (n_2) activity;
                    // The map is cleared before it is filled and again after the walk, so it never
                    // keeps views between clicks.
                    retriever.g.clear();
                    b.f.a.n.l_2.c(fragmentActivity.getSupportFragmentManager().L(), retriever.g);
                    final View content = fragmentActivity.findViewById(android.R.id.content);
                    h.m.d.m_2 fragment = null;
                    // walk up the view tree to the fragment that hosts the view
                    for (; !target.equals(content); target = (View) target.getParent()) {
                        fragment = retriever.g.getOrDefault(target, null);
                        // Stop at the first view that hosts a fragment, or at the top of the view
                        // hierarchy, where the parent is no longer a View.
                        if (fragment != null || !(target.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.g.clear();
                    if (fragment != null) {
                        // Fails with this message if the fragment is detached, before any context
                        // is read from it.
                        Objects.requireNonNull(fragment.k(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (b.f.a.s.j_2.g()) {
                            requestManager = retriever.f(fragment.k().getApplicationContext());
                        } else {
                            final h.m.d.z childManager = fragment.j();
                            final Context context = fragment.k();
                            View fragmentView;
                            boolean visible;
                            // visible is true only when the fragment's view exists, is attached to
                            // a window and has visibility 0 (VISIBLE).
                            if (fragment.B() && !fragment.P && (fragmentView = fragment.V) != null && fragmentView.getWindowToken() != null
                                    && fragment.V.getVisibility() == 0) {
                                visible = true;
                            } else {
                                visible = false;
                            }
                            requestManager = retriever.k(context, childManager, fragment, visible);
                        }
                    } else {
                        // No fragment hosts the view, so the load is tied to the activity.
                        requestManager = retriever.g(fragmentActivity);
                    }
                } else {
                    retriever.h.clear();
                    retriever.b(activity.getFragmentManager(), retriever.h);
                    final View content = activity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // walk up the view tree to the fragment that hosts the view
                    for (; !target.equals(content); target = (View) target.getParent()) {
                        fragment = retriever.h.getOrDefault(target, null);
                        if (fragment != null || !(target.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.h.clear();
                    if (fragment == null) {
                        requestManager = retriever.e(activity);
                    } else {
                        // A fragment found in the map but with no activity cannot host a load.
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!b.f.a.s.j_2.g()) {
                            final FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                requestManager = retriever.f(target.getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.f(target.getContext().getApplicationContext());
        }
        // The bitmap is taken from the current state of the machine view when the button is
        // clicked.
        final Bitmap captureViewBitmap = GrandWorkUtils.captureViewBitmap(this.root.findViewById(R.id.grand_slot_machine));
        final b.f.a.h_2 request = requestManager.k(Drawable.class);
        request.U = captureViewBitmap;
        request.X = true;
        final b.f.a.h_2 optionsRequest = request.a(b.f.a.q.e.q(k_2.a_4));
        // blurred snapshot of the machine as the help background
        optionsRequest.a((b.f.a.q.e) new b.f.a.q.e().n(new n.b.a.a.b_2(25, 3), true))
                .t((AppCompatImageView) this.root.findViewById(R.id.grand_slot_machine_help_back));
        // 0 is View.VISIBLE; the exit button is given a listener that is passed this panel.
        final View viewById = this.root.findViewById(R.id.grand_slot_machine_help);
        viewById.setVisibility(0);
        viewById.findViewById(R.id.slot_machine_exit_button).setOnClickListener((View.OnClickListener)new HideViewClickListener(viewById));
    }
}
