/*
 * Drives the full-screen map panel and its collapsible legend. The constructor registers the
 * instance with CommandRegistry, fills a table from legend type codes to icon asset names, hides
 * the panel and wires the close and legend-toggle buttons. addLegendEntry and clearLegend are
 * marked as command methods in the grandMap namespace. The first builds an icon-and-text entry
 * from that table, and the second empties legend_layout and legendEntries. toggleLegend either
 * animates the legend scroll's height or just records the new state.
 */
package com.telvinia.cr.pause;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.launcher.tasks.UiUtils;
import app.pause.listeners.FadeAnimationListener;
import app.pause.listeners.MapResumeListener;
import app.pause.listeners.MapToggleListener;
import app.ui.anim.ViewHeightAnimation;
import app.ui.util2.HudUtils;

import com.telvinia.cr.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CommandModule(namespace = "grandMap")
public class GrandMap {
	public View root;
	public AppCompatImageView hideLegendButton;
	public boolean legendShown;
	public ViewHeightAnimation legendAnimation;
	/**
	 * Codes 0x00 to 0x3f, each mapped to a file name loaded as map/<name>.png; addLegendEntry
	 * ignores any code outside this table.
	 */
	public final Map<Integer, String> iconNames = new HashMap<>();
	public final List<Pair<Integer, View>> legendEntries = new ArrayList<>();

	public GrandMap(ViewGroup root) {
		CommandRegistry.getInstance().register(this);

		// noinspection UnnecessaryLocalVariable
		ViewGroup rootView = root;
		this.root = rootView;
		hideLegendButton = this.root.findViewById(R.id.hide_legend_button);

		iconNames.put(0x00,		"0");
		iconNames.put(0x01,		"1");
		iconNames.put(0x02,		"radar_centre");
		iconNames.put(0x03,		"arrow_hud");
		iconNames.put(0x04,		"radar_north");
		iconNames.put(0x05,		"radar_airYard");
		iconNames.put(0x06,		"radar_ammugun");
		iconNames.put(0x07,		"radar_barbers");
		iconNames.put(0x08,		"radar_BIGSMOKE");
		iconNames.put(0x09,		"radar_boatyard");
		iconNames.put(0x0a,		"radar_burgerShot");
		iconNames.put(0x0b,		"radar_bulldozer");
		iconNames.put(0x0c,		"radar_CATALINAPINK");
		iconNames.put(0x0d,		"radar_CESARVIAPANDO");
		iconNames.put(0x0e,		"radar_chicken");
		iconNames.put(0x0f,		"radar_CJ");
		iconNames.put(0x10,		"radar_CRASH1");
		iconNames.put(0x11,		"radar_diner");
		iconNames.put(0x12,		"radar_emmetGun");
		iconNames.put(0x13,		"radar_enemyAttack");
		iconNames.put(0x14,		"radar_fire");
		iconNames.put(0x15,		"radar_girlfriend");
		iconNames.put(0x16,		"radar_hostpitaL");
		iconNames.put(0x17,		"radar_LocoSyndicate");
		iconNames.put(0x18,		"radar_MADDOG");
		iconNames.put(0x19,		"radar_mafiaCasino");
		iconNames.put(0x1a,		"radar_MCSTRAP");
		iconNames.put(0x1b,		"radar_modGarage");
		iconNames.put(0x1c,		"radar_OGLOC");
		iconNames.put(0x1d,		"radar_pizza");
		iconNames.put(0x1e,		"radar_police");
		iconNames.put(0x1f,		"radar_propertyG");
		iconNames.put(0x20,		"radar_propertyR");
		iconNames.put(0x21,		"radar_race");
		iconNames.put(0x22,		"radar_RYDER");
		iconNames.put(0x23,		"radar_saveGame");
		iconNames.put(0x24,		"radar_school");
		iconNames.put(0x25,		"radar_qmark");
		iconNames.put(0x26,		"radar_SWEET");
		iconNames.put(0x27,		"radar_tattoo");
		iconNames.put(0x28,		"radar_THETRUTH");
		iconNames.put(0x29,		"radar_waypoint");
		iconNames.put(0x2a,		"radar_TorenoRanch");
		iconNames.put(0x2b,		"radar_triads");
		iconNames.put(0x2c,		"radar_triadsCasino");
		iconNames.put(0x2d,		"radar_tshirt");
		iconNames.put(0x2e,		"radar_WOOZIE");
		iconNames.put(0x2f,		"radar_ZERO");
		iconNames.put(0x30,		"radar_dateDisco");
		iconNames.put(0x31,		"radar_dateDrink");
		iconNames.put(0x32,		"radar_dateFood");
		iconNames.put(0x33,		"radar_truck");
		iconNames.put(0x34,		"radar_cash");
		iconNames.put(0x35,		"radar_flag");
		iconNames.put(0x36,		"radar_gym");
		iconNames.put(0x37,		"radar_impound");
		iconNames.put(0x38,		"radar_light");
		iconNames.put(0x39,		"radar_runway");
		iconNames.put(0x3a,		"radar_gangB");
		iconNames.put(0x3b,		"radar_gangP");
		iconNames.put(0x3c,		"radar_gangY");
		iconNames.put(0x3d,		"radar_gangN");
		iconNames.put(0x3e,		"radar_gangG");
		iconNames.put(0x3f,		"radar_spray");

		// The panel starts hidden whatever the layout declares.
		root.setVisibility(View.GONE);
		{
			View closeButton = root.findViewById(R.id.map_close_button);
			closeButton.setOnClickListener(new MapResumeListener(this));
		}
		{
			hideLegendButton.setOnClickListener(new MapToggleListener(this));
		}
		// Immediate mode marks the legend as shown without running an animation.
		toggleLegend(true, true);
	}

	public boolean toggleLegend(boolean state, boolean now) {
		if(now) {
			legendShown = state;
			return false;
		}
		View legendScroll = root.findViewById(R.id.legend_scroll);
		boolean willToggle = false;
		// A new animation starts only while legendAnimation is null; once set here it blocks later
		// toggles until something resets it to null, and those calls return false without changing
		// legendShown.
		if(legendAnimation == null) {
			willToggle = true;
		} else {
			willToggle = false;
		}

		if(willToggle) {
			// state true passes 0 and false passes 1 as the last argument; FadeAnimationListener
			// receives the same state and view.
			legendAnimation = new ViewHeightAnimation(legendScroll, 300, state ? 0 : 1);
			legendAnimation.setAnimationListener(new FadeAnimationListener(this, state, legendScroll));
			legendScroll.startAnimation(legendAnimation);
		}
		if(willToggle) {
			// legendShown changes when the animation starts, not when it ends, and true tells the
			// caller that a toggle began.
			legendShown = state;
			return true;
		}
		return false;
	}

	@CommandMethod
	public void addLegendEntry(int type, String text) {
		String iconName = iconNames.get(type);
		// Unknown type codes are dropped silently, before any asset load is tried.
		if(iconName == null) return;
		Bitmap icon = HudUtils.loadAssetBitmap("map/" + iconName + ".png");
		View v = HudUtils.inflateView(R.layout.map_legeng_entry);
		AppCompatImageView iconIv = v.findViewById(R.id.legend_icon);
		TextView textView = v.findViewById(R.id.legend_text);
		// The text is filled with a gradient from opaque white to partly transparent white.
		UiUtils.applyGradient(textView, 0xffffffff, 0x66ffffff);
		iconIv.setImageBitmap(icon);
		textView.setText(text);
		// The entry is recorded with the value 1 in legendEntries; this method does not attach it
		// to legend_layout.
		legendEntries.add(new Pair<Integer, View>(1, v));
	}

	@CommandMethod
	public void clearLegend() {
		// The layout and the list are cleared together so they stay in step.
		LinearLayout legendLayout = root.findViewById(R.id.legend_layout);
		legendLayout.removeAllViews();
		legendEntries.clear();
	}
}
