/*
 * Shows a list of MatchInfo entries as match rows built from the xbet_game_item layout.
 * RecyclerView calls onCreateViewHolder to inflate a row and wrap it in a ViewHolder, which fixes
 * the row height and binds the annotated view fields. It then calls onBindViewHolder to fill those
 * fields from the match at that position: logos, names, scores, start time and three odds. The
 * displayMode given to the constructor picks the background set, and each bet button gets a
 * listener that receives this adapter and its match.
 */
package com.telvinia.cr.zenlatro.adapters;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.GrandWorkUtils;
import app.zenlatro.adapters.MatchBetClickListener;
import app.zenlatro.model.MatchInfo;
import app.ui.util2.HudUtils;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.zenlatro.GrandZenlaTro;
import com.nvidia.devtech.NvUtil;

import java.util.List;

public class GrandZenlaTroMatches extends RecyclerView.Adapter {

	/**
	 * Holds one match row; its public fields are only usable after the constructor's ViewBinder
	 * call has filled them.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		private final View view;

		@BindView(R.id.xbet_bg)
		public ConstraintLayout bgView;

		@BindView(R.id.xbet_time)
		public AppCompatTextView timeView;

		@BindView(R.id.xbet_left_player)
		public LinearLayout leftPlayerView;

		@BindView(R.id.xbet_left_player_logo)
		public AppCompatImageView leftPlayerLogoView;
		@BindView(R.id.xbet_left_player_name)
		public AppCompatTextView leftPlayerNameView;
		@BindView(R.id.xbet_left_player_score)
		public AppCompatTextView leftPlayerScoreView;

		@BindView(R.id.xbet_right_player)
		public LinearLayout rightPlayerView;

		@BindView(R.id.xbet_right_player_logo)
		public AppCompatImageView rightPlayerLogoView;
		@BindView(R.id.xbet_right_player_name)
		public AppCompatTextView rightPlayerNameView;
		@BindView(R.id.xbet_right_player_score)
		public AppCompatTextView rightPlayerScoreView;

		@BindView(R.id.xbet_left_coeff)
		public AppCompatTextView leftCoeffView;
		@BindView(R.id.xbet_right_coeff)
		public AppCompatTextView rightCoeffView;
		@BindView(R.id.xbet_draw_coeff)
		public AppCompatTextView drawCoeffView;

		@BindView(R.id.xbet_make_bet)
		public AppCompatTextView makeBetBtnView;

		public ViewHolder(View view) {
			super(view);

			this.view = view;

			ViewGroup.LayoutParams params = this.view.getLayoutParams();
			// Replaces the height from the inflated layout params with the _120sdp dimension in
			// pixels, so every match row has the same height; it edits the params object in place,
			// so the view must already have params when the holder is built.
			params.height = HudUtils.getDimenPixelSize(R.dimen._120sdp);

			// Fills the @BindView fields from this row's views; onBindViewHolder reads those
			// fields, so binding has to happen here, once per holder.
			new ViewBinder().bind(NvUtil.getInstance().getActivity(), this, view);
		}

		public View getView() {
			return view;
		}
	}

	public final List<MatchInfo> items;
	/**
	 * Set once in the constructor, so all rows of one adapter share the same background set.
	 */
	public final GrandZenlaTro.Screen displayMode;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ViewHolder holder = (ViewHolder) viewHolder;
		final MatchInfo matchInfo = items.get(position);

		// Line (pre-match) games use a different set of backgrounds
		if(displayMode == GrandZenlaTro.Screen.LINE) {
			// Outside LINE mode nothing is set and the layout's own backgrounds stay; because the
			// mode never changes per adapter, a recycled row cannot carry LINE backgrounds into
			// another mode.
			holder.bgView.setBackgroundResource(R.drawable.xbet_game_line_bg);
			holder.leftPlayerView.setBackgroundResource(R.drawable.xbet_left_player_line_bg);
			holder.rightPlayerView.setBackgroundResource(R.drawable.xbet_left_player_line_bg);
			holder.makeBetBtnView.setBackgroundResource(R.drawable.xbet_make_bet_line_btn_bg);
		}

		HudUtils.loadImageWithFallback(holder.leftPlayerLogoView, matchInfo.team1Logo);
		HudUtils.loadImageWithFallback(holder.rightPlayerLogoView, matchInfo.team2Logo);

		holder.leftPlayerNameView.setText(matchInfo.team1Name);
		// Scores go through String.valueOf because TextView.setText with an int would treat the
		// number as a string resource id.
		holder.leftPlayerScoreView.setText(String.valueOf(matchInfo.score1));

		holder.rightPlayerNameView.setText(matchInfo.team2Name);
		holder.rightPlayerScoreView.setText(String.valueOf(matchInfo.score2));

		holder.timeView.setText(matchInfo.startTime);

		// Each odd becomes a label followed by a bold white value: an oddWin1 of 1.85 renders as
		// "П1 " in the view's colour and then "1.85x" in bold white.
		holder.leftCoeffView.setText(Html.fromHtml(GrandWorkUtils.newBuilder("П1 <b><font color='#FFFFFF'>").append(matchInfo.oddWin1).append("x</font></b>").toString(), Html.FROM_HTML_MODE_LEGACY));
		holder.drawCoeffView.setText(Html.fromHtml(GrandWorkUtils.newBuilder("НИЧЬЯ <b><font color='#FFFFFF'>").append(matchInfo.oddDraw).append("x</font></b>").toString(), Html.FROM_HTML_MODE_LEGACY));
		holder.rightCoeffView.setText(Html.fromHtml(GrandWorkUtils.newBuilder("П2 <b><font color='#FFFFFF'>").append(matchInfo.oddWin2).append("x</font></b>").toString(), Html.FROM_HTML_MODE_LEGACY));

		// A fresh listener is attached on every bind, so a recycled row's button always acts on
		// the match it currently shows rather than the one it showed before.
		holder.makeBetBtnView.setOnClickListener(new MatchBetClickListener(this, matchInfo));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = GrandWorkUtils.inflate(parent, R.layout.xbet_game_item, parent, false);
		// Called only when RecyclerView has no spare holder to reuse, so height fixing and view
		// binding run once per row view, not once per item.
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public GrandZenlaTroMatches(List<MatchInfo> items, GrandZenlaTro.Screen displayMode) {
		// Only the reference is kept; getItemCount and onBindViewHolder read the list each time,
		// so later changes to it appear only after the adapter is notified.
		this.items = items;
		this.displayMode = displayMode;
	}
}
