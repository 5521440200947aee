/*
 * Lists the battle pass prizes in a RecyclerView, one fixed-height tile each, showing a name, a
 * preview image and a rarity background. Each holder binds its own views with a ViewBinder and
 * passes that binder to the ALL_PRIZES screen controller. That screen must therefore already be in
 * GrandLorviDor.instance.screens whenever a holder is created.
 */
package com.telvinia.cr.battle_pass.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util2.HudUtils;
import app.ui.util.GrandWorkUtils;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;
import solver.SolverEnums;

import com.telvinia.cr.R;
import com.telvinia.cr.battle_pass.GrandLorviDor;
import com.telvinia.cr.battle_pass.GrandLorviDorAllPrizes;

import java.util.List;

public class GrandAllPrizesAdapter extends RecyclerView.Adapter {
    public final List<GrandLorviDorAllPrizes.Prize> prizes;
    /**
     * Background per rarity; the index from SolverEnums.zeroBasedIndex must fall in 0–3, or
     * onBindViewHolder throws ArrayIndexOutOfBoundsException.
     */
    public final int[] rarityBgResIds = new int[]{
            R.drawable.ic_open_case_item_bg_0,
            R.drawable.ic_open_case_item_bg_1,
            R.drawable.ic_open_case_item_bg_2,
            R.drawable.ic_open_case_item_bg_3
    };

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        @BindView(R.id.daily_reward_item_title)
        public AppCompatTextView name;
        @BindView(R.id.daily_reward_item_preview)
        public AppCompatImageView preview;
        @BindView(R.id.daily_reward_item_bg)
        public AppCompatImageView rarityBg;

        public ViewHolder(View v) {
            super(v);
            view = v;
            // Height is forced from the _90sdp dimension, overriding whatever the inflated layout
            // set.
            view.getLayoutParams().height = HudUtils.getDimenPixelSize(R.dimen._90sdp);

            GrandLorviDor instance = GrandLorviDor.instance;
            ViewBinder adapterBinding = new ViewBinder();
            adapterBinding.bind(instance.activity, this, view);
            // The cast and call assume the ALL_PRIZES entry exists and is a
            // GrandLorviDorAllPrizes; a missing entry makes this throw NullPointerException.
            GrandLorviDorAllPrizes controller = (GrandLorviDorAllPrizes) instance.screens.get(GrandLorviDor.Screen.ALL_PRIZES);
            controller.setAdapterBinding(adapterBinding);
        }

        public View getView() {
            return view;
        }
    }

    public GrandAllPrizesAdapter(List<GrandLorviDorAllPrizes.Prize> prizes) {
        this.prizes = prizes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(GrandWorkUtils.inflate(parent, R.layout.grand_donate_open_case_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        vh.name.setText(prizes.get(position).name);
        // The description doubles as the image key: an inventory drawable is tried first, and only
        // when that returns null is the key resolved through HudUtils.getDrawableId.
        Drawable drawable = GrandWorkUtils.loadInventoryDrawable(prizes.get(position).description);
        if (drawable != null) {
            vh.preview.setImageDrawable(drawable);
        } else {
            vh.preview.setImageResource(HudUtils.getDrawableId(prizes.get(position).description));
        }

        vh.rarityBg.setBackgroundResource(rarityBgResIds[SolverEnums.zeroBasedIndex(prizes.get(position).rarity)]);
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }
}
