/*
 * RecyclerView adapter over the card list that GrandFindACouple owns and refills. It inflates one
 * item layout per holder and attaches, on each bind, a CardClickListener given the adapter, the
 * card at the bound position and the holder. selectedPosition starts at -1 and closePending at
 * false, and this class does not change either of them.
 */
package com.telvinia.cr.new_year.find_a_couple.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.GrandWorkUtils;
import app.garravik.click.CardClickListener;
import app.garravik.state.CardState;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;

import java.util.ArrayList;
import java.util.List;

public class GrandFindACoupleAdapter extends RecyclerView.Adapter {
    /**
     * Each inflated view is appended, so the list grows with the number of holders created rather
     * than with the number of cards.
     */
    public final List<View> itemViews = new ArrayList<>();
    public final List<CardState> items;
    public int selectedPosition = -1;
    /**
     * True while a mismatched pair waits to close; taps are ignored until then.
     */
    public boolean closePending;

    public GrandFindACoupleAdapter(List<CardState> items) {
        // Keeps the caller's list itself, so changes made by the screen show up here after a
        // notify call.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = GrandWorkUtils.inflate(parent, R.layout.grand_find_a_couple_item, parent, false);
        itemViews.add(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        // The card is looked up by the bind position in the shared list.
        CardState card = items.get(position);

        // A new listener is set on every bind, so a recycled holder always refers to the card for
        // its current position.
        h.rootView.setOnClickListener(new CardClickListener(this, card, h));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        @BindView(R.id.fac_item)
        public AppCompatImageView item;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }
    }

}
