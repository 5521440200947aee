/*
 * Lists BetOption entries as bet-history rows built from the xbet_profile_item layout. Each row
 * shows a zero-based number, a mode name looked up from id, the name field, and two amounts with a
 * ruble sign taken from type and value. The enabled flag decides whether the row is styled and
 * labelled as a win or a loss.
 */
package com.telvinia.cr.zenlatro.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.zenlatro.model.BetOption;
import app.ui.util.GrandWorkUtils;
import solver.SolverEnums;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

import java.util.List;

public class GrandZenlaTroProfileAdapter extends RecyclerView.Adapter {

	/**
	 * Holds one history row; the constructor binds the annotated fields before onBindViewHolder
	 * uses them.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		public final View view;

		@BindView(R.id.xbet_item_container)
		public LinearLayout mainContainerView;

		@BindView(R.id.xbet_sort_by_num)
		public AppCompatTextView idView;

		@BindView(R.id.xbet_sort_by_type)
		public AppCompatTextView typeView;

		@BindView(R.id.xbet_sort_by_time)
		public AppCompatTextView dateView;

		@BindView(R.id.xbet_sort_by_bet)
		public AppCompatTextView betView;

		@BindView(R.id.xbet_sort_by_win)
		public AppCompatTextView winView;

		@BindView(R.id.xbet_sort_by_result)
		public AppCompatTextView resultView;

		public ViewHolder(View view) {
			super(view);

			this.view = view;

			new ViewBinder().bind(NvUtil.getInstance().getActivity(), this, view);
		}

		public View getView() {
			return view;
		}
	}

	public final List<BetOption> items;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ViewHolder holder = (ViewHolder) viewHolder;
		final BetOption betOption = items.get(position);

		// The number is the raw position, so the first row reads "0" and the fifth reads "4".
		holder.idView.setText(String.valueOf(position));
		// The type column comes from SolverEnums using id, and the column bound as dateView shows
		// the name field as is.
		holder.typeView.setText(SolverEnums.getModeName(betOption.id));
		holder.dateView.setText(betOption.name);

		// The bet column formats type and the win column formats value, each with " ₽" appended,
		// so both read as amounts.
		holder.betView.setText(GrandWorkUtils.formatRoundedNumber(betOption.type) + " ₽");
		holder.winView.setText(GrandWorkUtils.formatRoundedNumber(betOption.value) + " ₽");

		// Both branches set the background, the label and both text colours, so a recycled row
		// never keeps the styling of the outcome it showed before; enabled true gives "Победа",
		// false gives "Поражение".
		if(betOption.enabled) {
			holder.mainContainerView.setBackgroundColor(447217533);
			holder.resultView.setText("Победа");

			holder.resultView.setTextColor(-11600054);
			holder.winView.setTextColor(-11600054);
		} else {
			holder.mainContainerView.setBackgroundColor(452951421);
			holder.resultView.setText("Поражение");

			holder.resultView.setTextColor(-46518);
			holder.winView.setTextColor(-46518);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = GrandWorkUtils.inflate(parent, R.layout.xbet_profile_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public GrandZenlaTroProfileAdapter(List<BetOption> items) {
		// The list is kept by reference and read on each bind and size query.
		this.items = items;
	}
}
