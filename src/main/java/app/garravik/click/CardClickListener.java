/*
 * Handles a tap on a pair-matching card, with the adapter's selectedPosition (-1 when no card
 * waits) and closePending as shared state. An accepted tap flips the card open; the first card of
 * a pair is remembered, and the second either clears that on a match or schedules both to close.
 */
package app.garravik.click;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.garravik.anim.FlipOpenAnimator;
import app.garravik.state.CardState;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.new_year.find_a_couple.adapters.GrandFindACoupleAdapter;

public final class CardClickListener implements View.OnClickListener {
    public final GrandFindACoupleAdapter adapter;
    public final CardState card;
    public final GrandFindACoupleAdapter.ViewHolder holder;

    public CardClickListener(GrandFindACoupleAdapter adapter, CardState card, GrandFindACoupleAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.card = card;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        GrandFindACoupleAdapter adapter = this.adapter;
        CardState card = this.card;
        RecyclerView.ViewHolder holder = this.holder;
        // Face-up cards, and taps during the wait before a mismatch closes, are ignored.
        if (!card.flipped && !adapter.closePending) {
            // Briefly block every card while this one turns over
            adapter.itemViews.forEach(DisableViewConsumer.INSTANCE);
            int position = adapter.selectedPosition;
            if (position != -1) {
                // Second card of a pair: a mismatch costs an attempt and both cards close later
                if (adapter.items.get(position).index != card.index) {
                    GrandHud.instance.findACouple.removeAttempt();
                    adapter.closePending = true;
                    // The 500 ms delay lets the 400 ms opening turn finish before both cards
                    // close.
                    new Handler().postDelayed(() -> {
                        adapter.closePending = false;
                        new PairRevealRunnable(adapter, view, card).run();
                    }, 500L);
                } else adapter.selectedPosition = -1;
            } else adapter.selectedPosition = holder.getAbsoluteAdapterPosition();
            new FlipOpenAnimator(view, card).animator.start();
        }
    }
}
