/*
 * Shows the family's enterprises as a carousel of three cards: a centre card and its left and
 * right neighbours, with the index wrapping at both ends. init binds the view and asks GrandFamily
 * for the page data. The host then calls addEnterpriseInfo once per entry and complete() to draw
 * the cards. The next and prev buttons move currentPage and redraw. A card's map button sends the
 * slot index over RPC, closes this page and shows the main family page.
 */
package com.telvinia.cr.new_family;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;
import com.telvinia.cr.family.inventory.InventoryItemView;
import app.model.data.LabeledDrawable;
import app.ui.util.GrandWorkUtils;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;

import java.util.ArrayList;
import java.util.List;

@CommandModule(namespace = "familyEnterprises")
public class GrandFamilyEnterprises implements InventoryItemView {

	private ViewBinder binding;
	@AnimationRes(R.anim.btn_click) public Animation btnClickAnim;
	private View rootView;
	/**
	 * Index in enterprises of the centre card; the side cards are derived from it in updateSlots.
	 */
	private int currentPage = 0;
	/**
	 * Filled in arrival order by addEnterpriseInfo and emptied by close, so each opening starts
	 * from a fresh request made in init.
	 */
	private final List<LabeledDrawable> enterprises = new ArrayList<>();
	/**
	 * Unbinds the views, then resets the list and page so stale entries are not shown next time,
	 * then hides this section.
	 */
	private void close() {
		onDestroy();
		enterprises.clear();
		currentPage = 0;
		GrandFamily.instance.hidePage(GrandFamily.Section.ENTERPRISES);
	}

	private void onSlotClick(int slot, View v) {
		PacketWriter p = new PacketWriter();
		p.writeString("familyEnterprises_clickSlot");
		p.writeInt(slot);
		NvEventQueueActivity.sendRPC(p);
		close();
		GrandFamily.instance.showPage(GrandFamily.Section.MAIN);
	}

	public void onShowOnMapClick(int slot, View v) {
		PacketWriter p = new PacketWriter();
		p.writeString("familyEnterprises_clickSlot");
		p.writeInt(slot);
		NvEventQueueActivity.sendRPC(p);
		close();
		GrandFamily.instance.showPage(GrandFamily.Section.MAIN);
	}

	@Override
	public void init(View rootView) {
		this.rootView = rootView;
		final ViewBinder viewBinder = new ViewBinder();
		viewBinder.bind(NvUtil.getInstance().getActivity(), this, rootView);
		binding = viewBinder;
		GrandFamily.instance.requestPageData(GrandFamily.Section.ENTERPRISES);
	}

	public void setSlotInfo(View container, int slot) {
		// Skips an out-of-range index so empty or short lists draw nothing; with an empty list the
		// three computed slots are 0, -1 and 1, and all are rejected here.
		if(slot < 0 || slot >= enterprises.size()) return;
		final LabeledDrawable enterprise = enterprises.get(slot);
		((TextView)container.findViewById(R.id.family_enterprises_name)).setText(enterprise.name);
		((TextView)container.findViewById(R.id.family_enterprises_time)).setText(enterprise.tag);
		((TextView)container.findViewById(R.id.family_enterprises_control_family_name)).setText(enterprise.description);
		((AppCompatImageView)container.findViewById(R.id.family_enterprises_map_image)).setImageResource(enterprise.resId);

		// The lambda captures this card's slot index, so redrawing a card replaces its listener
		// with one for the new index.
		container.findViewById(R.id.family_show_on_map).setOnClickListener(v -> onShowOnMapClick(slot, v));

	}
	
	private void updateSlots() {
		setSlotInfo(rootView.findViewById(R.id.family_enterprises_main_back), currentPage);
		// Left card wraps to the last entry and right card wraps to the first: with 3 entries,
		// page 0 shows 2|0|1 and page 2 shows 1|2|0; with 1 entry all three cards show entry 0.
		setSlotInfo(rootView.findViewById(R.id.family_enterprises_left_back), currentPage == 0 ? enterprises.size() - 1 : currentPage - 1);
		setSlotInfo(rootView.findViewById(R.id.family_enterprises_right_back), currentPage == (enterprises.size() - 1) ? 0 : currentPage + 1);
	}
	@CommandMethod
	public void addEnterpriseInfo(String title, String from, String type, String img) {
		final LabeledDrawable e = new LabeledDrawable(title, from, type, img);
		enterprises.add(e);
	}

	@CommandMethod
	public void complete() {
		// Logs the entry count on the error log level under the "tracelog" tag before drawing.
		Log.e("tracelog", GrandWorkUtils.newBuilder("complete: ").append(enterprises.size()).toString());
		updateSlots();
	}

	public void update() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.family_enterprises;
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void onDestroy() {
		if(binding != null) binding.unbind();
	}
    
	/**
	 * ************ LISTENERS ************
	 **/
	@OnClick(cooldown = 1000, value = R.id.family_enterprises_back)
	public void onBackBtnClick(View v) {
		close();
	}

	@OnClick({ R.id.family_enterprises_next_button, R.id.family_enterprises_prev_button })
	public void onBtnClick(View v) {
		// Without this guard, prev on an empty list would set currentPage to -1.
		if(enterprises.size() == 0) return;
		v.startAnimation(btnClickAnim);
		switch (v.getId()) {
			case R.id.family_enterprises_next_button:
				// Next wraps from the last index to 0, e.g. with 3 entries 2 becomes 0.
				currentPage = (currentPage == enterprises.size() - 1) ? 0 : currentPage + 1;
				break;
			case R.id.family_enterprises_prev_button:
				// Prev wraps from 0 to size - 1, e.g. with 3 entries 0 becomes 3 - 1 = 2.
				currentPage = ((currentPage == 0) ? enterprises.size() : currentPage) - 1;
				break;

		}
		updateSlots();
	}

}
