/*
 * Connects SpawnSelectorMenuActivity's annotated fields and back-button handler to views under a
 * layout root. ButterKnife.bind(this) in the activity finds this class by the _ViewBinding suffix
 * and calls the constructor with the activity and its window's decor view. Each field is looked up
 * by id and cast to its declared type. The back button's clicks are forwarded to clickBackButton,
 * and the header is wrapped into the gradient list.
 */
package com.telvinia.launcher.activities;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.telvinia.cr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpawnSelectorMenuActivity_ViewBinding implements Unbinder {
	public View backButtonView;

	public SpawnSelectorMenuActivity_ViewBinding(final SpawnSelectorMenuActivity target, View source) {
		View view;
		// findRequiredView throws an exception naming the field when the id is missing from the
		// layout, and castView throws when the view has another type. As a result, a layout change
		// shows up at bind time rather than as a null field later.
		target.backgroundVideo = Utils.castView(Utils.findRequiredView(source, R.id.background_video, "field 'backgroundVideo'"), R.id.background_video, "field 'backgroundVideo'", VideoView.class);
		target.selectRailwayStationButton = Utils.castView(Utils.findRequiredView(source, R.id.select_railway_station, "field 'selectRailwayStationButton'"), R.id.select_railway_station, "field 'selectRailwayStationButton'", AppCompatImageView.class);
		target.selectHouseButton = Utils.castView(Utils.findRequiredView(source, R.id.select_house, "field 'selectHouseButton'"), R.id.select_house, "field 'selectHouseButton'", AppCompatImageView.class);
		target.selectFractionButton = Utils.castView(Utils.findRequiredView(source, R.id.select_fraction, "field 'selectFractionButton'"), R.id.select_fraction, "field 'selectFractionButton'", AppCompatImageView.class);
		target.selectFamilyButton = Utils.castView(Utils.findRequiredView(source, R.id.select_family, "field 'selectFamilyButton'"), R.id.select_family, "field 'selectFamilyButton'", AppCompatImageView.class);
		target.selectFlatButton = Utils.castView(Utils.findRequiredView(source, R.id.select_flat, "field 'selectFlatButton'"), R.id.select_flat, "field 'selectFlatButton'", AppCompatImageView.class);
		target.selectExitPointButton = Utils.castView(Utils.findRequiredView(source, R.id.select_exit_point, "field 'selectExitPointButton'"), R.id.select_exit_point, "field 'selectExitPointButton'", AppCompatImageView.class);
		view = Utils.findRequiredView(source, R.id.select_spawn_back_button, "method 'clickBackButton'");
		// Keeps a reference to the back view, the only view given a click listener here.
		backButtonView = view;
		// DebouncingOnClickListener ignores further clicks until its reset runs on the main
		// thread, so a quick double tap calls clickBackButton once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickBackButton(p0);
			}
		});
		// listFilteringNull turns the array into a list without null entries. Here the list holds
		// just the header view.
		target.whiteGradientViews = Utils.listFilteringNull(new TextView[]{
			Utils.castView(Utils.findRequiredView(source, R.id.select_spawn_header, "field 'whiteGradientViews'"), R.id.select_spawn_header, "field 'whiteGradientViews'", TextView.class)});
	}
}
