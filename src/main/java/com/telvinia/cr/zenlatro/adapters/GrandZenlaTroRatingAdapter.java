/*
 * Shows a ranked list of BetSlip entries as rating rows built from the xbet_rating_item layout.
 * Each row's place is its position plus one, shown as "N место" together with two names, two
 * logos, a time text and two ruble amounts, all taken from BetSlip fields. Places one to three get
 * their own title colour, crown image and background, and every other place gets a grey title, no
 * crown and a shared background.
 */
package com.telvinia.cr.zenlatro.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zenlatro.model.BetSlip;
import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

import java.util.List;

public class GrandZenlaTroRatingAdapter extends RecyclerView.Adapter {

	/**
	 * Holds one rating row; the constructor binds the annotated fields so onBindViewHolder can
	 * fill them.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		public final View view;

		@BindView(R.id.xbet_bet_main_container)
		public ConstraintLayout mainContainerView;

		@BindView(R.id.xbet_title)
		public AppCompatTextView titleView;
		@BindView(R.id.xbet_item_crown)
		public AppCompatImageView crownView;

		@BindView(R.id.xbet_left_player_logo)
		public AppCompatImageView leftPlayerLogoView;
		@BindView(R.id.xbet_left_player_name)
		public AppCompatTextView leftPlayerNameView;

		@BindView(R.id.xbet_right_player_logo)
		public AppCompatImageView rightPlayerLogoView;
		@BindView(R.id.xbet_right_player_name)
		public AppCompatTextView rightPlayerNameView;

		@BindView(R.id.xbet_time)
		public AppCompatTextView timeView;

		@BindView(R.id.xbet_bet)
		public AppCompatTextView betView;

		@BindView(R.id.xbet_win)
		public AppCompatTextView winView;

		public ViewHolder(View view) {
			super(view);

			this.view = view;

			new ViewBinder().bind(NvUtil.getInstance().getActivity(), this, view);
		}

		public View getView() {
			return view;
		}
	}

	/**
	 * Not final, so it can be replaced; getItemCount and onBindViewHolder always read whatever
	 * list is stored here at the time.
	 */
	public List<BetSlip> items;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ViewHolder holder = (ViewHolder) viewHolder;
		final BetSlip betSlip = items.get(position);
		// Converts the zero-based position to a one-based place: position 0 gives "1 место",
		// position 3 gives "4 место".
		final int place = (position + 1);

		holder.titleView.setText(place + " место");

		// The time view shows team1Name, the bet and win views format matchId and outcomeIndex
		// with " ₽", and the name views show team2Name and league.
		holder.timeView.setText(betSlip.team1Name);
		holder.betView.setText(GrandWorkUtils.formatRoundedNumber(betSlip.matchId) + " ₽");
		holder.winView.setText(GrandWorkUtils.formatRoundedNumber(betSlip.outcomeIndex) + " ₽");

		holder.leftPlayerNameView.setText(betSlip.team2Name);
		holder.rightPlayerNameView.setText(betSlip.league);

		// The startTime and selection fields are passed as the image sources for the two logos.
		HudUtils.loadImageWithFallback(holder.leftPlayerLogoView, betSlip.startTime);
		HudUtils.loadImageWithFallback(holder.rightPlayerLogoView, betSlip.selection);

		// Top three places get a crown and their own colours
		switch(place)
		{
			case 1:
				holder.titleView.setTextColor(0xFFFFDE32);
				holder.crownView.setImageResource(R.drawable.ic_xbet_gold_crown);
				holder.mainContainerView.setBackgroundResource(R.drawable.ic_xbet_top_gold);
				break;
			case 2:
				holder.titleView.setTextColor(0xFFffffff);
				holder.crownView.setImageResource(R.drawable.ic_xbet_silver_crown);
				holder.mainContainerView.setBackgroundResource(R.drawable.ic_xbet_top_silver);
				break;
			case 3:
				holder.titleView.setTextColor(0xFFFFA132);
				holder.crownView.setImageResource(R.drawable.ic_xbet_bronze_crown);
				holder.mainContainerView.setBackgroundResource(R.drawable.ic_xbet_top_bronze);
				break;
			// Place 4 and beyond land here; setImageResource(0) clears the crown so a recycled row
			// that once showed places one to three does not keep it, and each branch sets all
			// three properties for the same reason.
			default:
				holder.titleView.setTextColor(0xFF999999);
				holder.crownView.setImageResource(0);
				holder.mainContainerView.setBackgroundResource(R.drawable.ic_xbet_top_other);
				break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = GrandWorkUtils.inflate(parent, R.layout.xbet_rating_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public GrandZenlaTroRatingAdapter(List<BetSlip> items) {
		this.items = items;
	}
}
