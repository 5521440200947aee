/*
 * Closes a mismatched pair: the card held at the adapter's selectedPosition and the card just
 * tapped both flip face down, then the selection is cleared.
 */
package app.garravik.click;

import android.view.View;

import app.garravik.anim.FlipCloseAnimator;
import app.garravik.state.CardState;

import com.telvinia.cr.new_year.find_a_couple.adapters.GrandFindACoupleAdapter;

public final class PairRevealRunnable implements Runnable {
    public final CardState card;
    public final GrandFindACoupleAdapter adapter;
    public final View view;

    public PairRevealRunnable(GrandFindACoupleAdapter adapter, View view, CardState card) {
        this.adapter = adapter;
        this.view = view;
        this.card = card;
    }

    @Override
    public final void run() {
        GrandFindACoupleAdapter adapter = this.adapter;
        View view = this.view;
        CardState card = this.card;
        // The two open cards do not match: turn both back face down
        new FlipCloseAnimator(adapter.itemViews.get(adapter.selectedPosition),
                adapter.items.get(adapter.selectedPosition)).animator.start();
        new FlipCloseAnimator(view, card).animator.start();
        // Cleared only after both lookups above, since the first card is found through this
        // position.
        adapter.selectedPosition = -1;
    }
}
