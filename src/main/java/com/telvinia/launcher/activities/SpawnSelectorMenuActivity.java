/*
 * Shows the spawn points of the character chosen in SessionManager as one image button per
 * SpawnType. onCreate binds the views through ButterKnife and finds that character's array of
 * allowed spawn indices in CharacterManager. It then records each SpawnType as allowed or not in
 * spawnEnabled. Allowed buttons get touch handling with a listener that holds this activity, and
 * the rest get only a greyed drawable. requestSpawn sends a chosen spawn id with
 * SpawnChosenCallback, the back button hands off to SpawnSelectorBackListener, and onStart starts
 * the background video whenever the screen becomes visible.
 */
package com.telvinia.launcher.activities;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import app.launcher.LauncherManager;
import app.api.requests.SpawnCharacterRequest;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.SpawnChosenCallback;
import app.ui.listeners2.SpawnSelectorBackListener;
import app.ui.listeners2.SpawnSelectorOption0Listener;
import app.ui.listeners2.SpawnSelectorOption1Listener;
import app.ui.listeners2.SpawnSelectorOption4Listener;
import app.ui.listeners2.SpawnSelectorOption5Listener;
import app.ui.listeners2.SpawnThreeListener;
import app.ui.listeners2.SpawnTwoListener;
import app.launcher.tasks.UiUtils;
import app.ui.util.GrandWorkUtils;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvinia.cr.R;
import com.telvinia.launcher.GrandMobileApp;
import com.telvinia.launcher.utils.CharacterManager;
import com.telvinia.launcher.utils.SessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.val;

/**
 * Spawn point selection screen.
 *
 * @see LauncherManager.Screen#SELECT_SPAWN
 */
public class SpawnSelectorMenuActivity extends BaseActivity {
    /**
     * Spawn type
     */
    public enum SpawnType {
        /**
         * The order of these constants matters, because onCreate turns each number in the
         * character's spawn array into a constant through values()[n]. So 0 is RAILWAY_STATION and
         * 5 is EXIT_POINT, and reordering or inserting constants changes which button a given
         * number enables.
         */
        RAILWAY_STATION,
        HOUSE,
        FRACTION,
        FAMILY,
        FLAT,
        EXIT_POINT
    }

	/**
	 * Holds one flag per SpawnType once onCreate has filled it. It stays empty when no character
	 * matches the selected id, because onCreate returns before any put.
	 */
	public Map<SpawnType, Boolean> spawnEnabled = new HashMap<> ();
	/**
	 * Video background
	 */
	@BindView(R.id.background_video)
	public VideoView backgroundVideo;
    /**
     * Buttons
     */
    @BindView(R.id.select_railway_station)
    public AppCompatImageView selectRailwayStationButton;
    @BindView(R.id.select_house)
    public AppCompatImageView selectHouseButton;
    @BindView(R.id.select_fraction)
    public AppCompatImageView selectFractionButton;
    @BindView(R.id.select_family)
    public AppCompatImageView selectFamilyButton;
    @BindView(R.id.select_flat)
    public AppCompatImageView selectFlatButton;
    @BindView(R.id.select_exit_point)
    public AppCompatImageView selectExitPointButton;
    /**
     * Gradient views
     */
    @BindViews({
		    // Only the header text is listed, so the gradient loop in onCreate runs once.
		    R.id.select_spawn_header,
    })
    public List<TextView> whiteGradientViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Once GrandMobileApp.appReady is true, this closes this activity together with the ones
        // below it in the same task.
        if (GrandMobileApp.appReady) {
        	this.finishAffinity();
        }

        // Set content view
        setContentView(R.layout.launcher_select_spawn);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout. The gradient loop and every button call below rely on the fields it fills.
        ButterKnife.bind(this);

        // Each listed text view gets a gradient from opaque white (0xFFFFFFFF) to white with alpha
        // 0x66, about 40% opacity.
        for (val view : this.whiteGradientViews) {
	        UiUtils.applyGradient(
			        view,
			        0xFFFFFFFF,
			        0x66FFFFFF
	        );
        }

        // The selected character id is matched against character ids to pick this screen's spawn
        // list.
        int characterId = SessionManager.getInstance().selectedCharacterId;

        int[] spawn = null;

        // Scans every character and keeps the spawn array of the one whose id matches. The loop
        // does not stop early, so if two entries shared the id the later one would decide.
        for (val characterInfo : CharacterManager.getInstance().characters) {
        	if (characterInfo.id != characterId) continue;
        	spawn = characterInfo.spawn;
        }

        // With no matching character, or a null spawn array, the buttons keep the layout's own
        // images and spawnEnabled stays empty. The launcher state is also not set to SELECT_SPAWN.
        if (spawn == null) {
        	return;
        }

        // Every type starts disabled, so the map always holds all six keys. That way the loop
        // below sets an image on every button, not only on the allowed ones.
        this.spawnEnabled.put(SpawnType.RAILWAY_STATION, false);
		this.spawnEnabled.put(SpawnType.HOUSE, false);
		this.spawnEnabled.put(SpawnType.FRACTION, false);
		this.spawnEnabled.put(SpawnType.FAMILY, false);
		this.spawnEnabled.put(SpawnType.FLAT, false);
		this.spawnEnabled.put(SpawnType.EXIT_POINT, false);

		// Each entry is an ordinal. For spawn = {0, 4}, RAILWAY_STATION and FLAT become true and
		// the other four stay false. A value below 0 or above 5 throws
		// ArrayIndexOutOfBoundsException, and a repeated value just sets the same flag again.
		for (val s: spawn) {
			this.spawnEnabled.put(SpawnType.values()[s], true);
		}

        // HashMap iteration order is unspecified, but each entry touches only its own button, so
        // the order does not change the result.
        for (val entry: this.spawnEnabled.entrySet()) {
        	if (entry.getValue()) {
        		if (entry.getKey() == SpawnType.RAILWAY_STATION) {
			        // An allowed button goes through UiUtils.setImageWithTouch with its not_en and
			        // en drawables. It also gets the listener for that spawn type, which holds
			        // this activity.
			        UiUtils.setImageWithTouch(
					        this.selectRailwayStationButton,
					        R.drawable.launcher_icon_railway_station_not_en,
					        R.drawable.launcher_icon_railway_station_en,
					        new SpawnSelectorOption0Listener(this)
			        );
		        } else if (entry.getKey() == SpawnType.HOUSE) {
			        UiUtils.setImageWithTouch(
					        this.selectHouseButton,
					        R.drawable.launcher_icon_house_not_en,
					        R.drawable.launcher_icon_house_en,
					        new SpawnSelectorOption1Listener(this)
			        );
        		} else if (entry.getKey() == SpawnType.FRACTION) {
			        UiUtils.setImageWithTouch(
					        this.selectFractionButton,
					        R.drawable.launcher_icon_fraction_not_en,
					        R.drawable.launcher_icon_fraction_en,
					        new SpawnTwoListener(this)
			        );
        		} else if (entry.getKey() == SpawnType.FAMILY) {
			        UiUtils.setImageWithTouch(
					        this.selectFamilyButton,
					        R.drawable.launcher_icon_family_not_en,
					        R.drawable.launcher_icon_family_en,
					        new SpawnThreeListener(this)
			        );
        		} else if (entry.getKey() == SpawnType.FLAT) {
			        UiUtils.setImageWithTouch(
					        this.selectFlatButton,
					        R.drawable.launcher_icon_flat_not_en,
					        R.drawable.launcher_icon_flat_en,
					        new SpawnSelectorOption4Listener(this)
			        );
			    } else if (entry.getKey() == SpawnType.EXIT_POINT) {
			        UiUtils.setImageWithTouch(
					        this.selectExitPointButton,
					        R.drawable.launcher_icon_exit_point_not_en,
					        R.drawable.launcher_icon_exit_point_en,
					        new SpawnSelectorOption5Listener(this)
			        );
        	    }
        	} else {
		        if (entry.getKey() == SpawnType.RAILWAY_STATION) {
			        // A disallowed button only gets its _dis drawable, and no listener is attached
			        // here.
			        this.selectRailwayStationButton.setImageResource(
					        R.drawable.launcher_icon_railway_station_dis
			        );
		        } else if (entry.getKey() == SpawnType.HOUSE) {
			        this.selectHouseButton.setImageResource(
					        R.drawable.launcher_icon_house_dis
			        );
		        } else if (entry.getKey() == SpawnType.FRACTION) {
			        this.selectFractionButton.setImageResource(
					        R.drawable.launcher_icon_fraction_dis
			        );
		        } else if (entry.getKey() == SpawnType.FAMILY) {
			        this.selectFamilyButton.setImageResource(
					        R.drawable.launcher_icon_family_dis
			        );
		        } else if (entry.getKey() == SpawnType.FLAT) {
			        this.selectFlatButton.setImageResource(
					        R.drawable.launcher_icon_flat_dis
			        );
		        } else if (entry.getKey() == SpawnType.EXIT_POINT) {
			        this.selectExitPointButton.setImageResource(
					        R.drawable.launcher_icon_exit_point_dis
			        );
		        }
        	}
        }

        // Set current state
        LauncherManager.getInstance().state = LauncherManager.Screen.SELECT_SPAWN;
    }

    /**
     * Builds a SpawnCharacterRequest through GrandWorkUtils.createPacket and sends spawnId under
     * the key "spawn". The reply goes to a SpawnChosenCallback holding this activity.
     */
    public void requestSpawn(int spawnId) {
    	val spawn  = GrandWorkUtils.createPacket(SpawnCharacterRequest.class);
    	spawn.executeWithPairs(
    			new SpawnChosenCallback(this),
			    new Pair<>("spawn", spawnId)
		);
    }

    /**
     * Click event for back button
     * @param v View
     */
    @OnClick(R.id.select_spawn_back_button)
    public void clickBackButton(View v) {
        // Passes the tapped view to UiUtils.animateClick together with a SpawnSelectorBackListener
        // for this activity. The binding class calls this method through a debouncing listener.
        UiUtils.animateClick(
                v,
                new SpawnSelectorBackListener(this)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
	    // This runs on every onStart, so the background video is started again each time the
	    // screen becomes visible, not only after creation. backgroundVideo is bound in onCreate,
	    // which runs before the first onStart.
	    UiUtils.playRawVideo(this, backgroundVideo, R.raw.snow_bg);
    }
}
