/*
 * Builds and controls the settings panel. The constructor caches the panel's views, attaches tab
 * and button listeners, hides the content areas, points GameSettingsUi's static bool and int
 * callbacks at the native changeSettingInt, and registers three section layouts. It also applies
 * the stored browser volume and FPS limit, writing default values when none are stored. The pause
 * menu later shows the panel and calls selectGraphicsTab, and restoreSetting lets the engine push
 * stored values onto the UI thread.
 */
package com.telvinia.cr.pause;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import app.pause.listeners.AccountUnavailableClickListener;
import app.pause.listeners.GameSettingsUi;
import app.pause.listeners.OpenClickListener;
import app.pause.listeners.ResetClickListener;
import app.pause.listeners.SettingsCloseListener;
import app.pause.listeners.SettingsControlTabListener;
import app.pause.listeners.SettingsGameTabListener;
import app.pause.listeners.SettingsOpenListener;
import app.pause.listeners.SettingRestoreTask;
import app.pause.listeners.SettingsSaveClickListener;
import app.pause.listeners.SettingsSoundTabListener;
import app.launcher.tasks.PrefsStore;
import app.launcher.tasks.UiUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

public class GrandSettingsMenu {

    public ViewGroup settingsRoot;

    public AppCompatImageView accountTab;
    public AppCompatImageView graphicsTab;
    public AppCompatImageView soundTab;
    public AppCompatImageView controlTab;
    public AppCompatImageView gameTab;

    public LinearLayout soundSettingsLayout;
    public LinearLayout graphicsSettingsLayout;
    public LinearLayout gameSettingsLayout;

    public ScrollView soundSettingsScroll;
    public ScrollView graphicsSettingsScroll;
    public ScrollView gameSettingsScroll;

    public Group accountGroup;
    public Group controlGroup;

    public GrandGuiEditor guiEditor;

    public VideoView backgroundVideo;

    /**
     * Headers that get the white-to-translucent gradient in the constructor. Each id must resolve
     * to a TextView under settingsRoot, or the cast fails.
     */
    public int[] headerIds = new int[]{
        R.id.settings_header,
        R.id.change_login_help,
        R.id.social_media_help
    };

    public GrandSettingsMenu(ViewGroup rootView) {
        settingsRoot = rootView;
        // Starts hidden, and the pause menu's openSettingsMenu makes it visible.
        rootView.setVisibility(View.GONE);

        guiEditor = new GrandGuiEditor(rootView.findViewById(R.id.grand_touch_editor));

        accountGroup = rootView.findViewById(R.id.menu_account_group);
        controlGroup = rootView.findViewById(R.id.menu_control_group);

        soundSettingsLayout = rootView.findViewById(R.id.sound_settings_layout);
        graphicsSettingsLayout = rootView.findViewById(R.id.graphics_settings_layout);
        gameSettingsLayout = rootView.findViewById(R.id.game_settings_layout);

        accountTab = rootView.findViewById(R.id.menu_account_tab);
        graphicsTab = rootView.findViewById(R.id.menu_graphics_tab);
        soundTab = rootView.findViewById(R.id.menu_sound_tab);
        controlTab = rootView.findViewById(R.id.menu_control_tab);
        gameTab = rootView.findViewById(R.id.menu_game_tab);

        soundSettingsScroll = rootView.findViewById(R.id.sound_settings_scroll);
        graphicsSettingsScroll = rootView.findViewById(R.id.graphics_settings_scroll);
        gameSettingsScroll = rootView.findViewById(R.id.game_settings_scroll);

        backgroundVideo = rootView.findViewById(R.id.background_video);

        // Each tab and the back button get a listener that is given this menu, so the listener can
        // switch the views cached in these fields.
        accountTab.setOnClickListener(new AccountUnavailableClickListener(this));
        graphicsTab.setOnClickListener(new SettingsCloseListener(this));
        soundTab.setOnClickListener(new SettingsSoundTabListener(this));
        gameTab.setOnClickListener(new SettingsGameTabListener(this));
        controlTab.setOnClickListener(new SettingsControlTabListener(this));
        rootView.findViewById(R.id.settings_back_button).setOnClickListener(new SettingsSaveClickListener(this));

        for (int headerId : headerIds) {
            UiUtils.applyGradient((TextView) settingsRoot.findViewById(headerId), Color.WHITE, 0x66FFFFFF);
        }

        // The content areas start hidden. controlGroup is left as laid out here, but
        // selectGraphicsTab and openSettingsMenu hide it.
        accountGroup.setVisibility(View.GONE);
        soundSettingsScroll.setVisibility(View.GONE);
        gameSettingsScroll.setVisibility(View.GONE);
        graphicsSettingsScroll.setVisibility(View.GONE);

        // Boolean changes go through the same native call as integer ones, as 1 or 0. For example,
        // switching on setting 4 calls changeSettingInt(4, 1).
        GameSettingsUi.boolEvents = (settingId, value) -> changeSettingInt(settingId, value ? 1 : 0);
        GameSettingsUi.intEvents = GrandSettingsMenu::changeSettingInt;

        GameSettingsUi.registerSection(soundSettingsLayout, 2);
        GameSettingsUi.registerSection(gameSettingsLayout, 3);
        GameSettingsUi.registerSection(graphicsSettingsLayout, 1);

        // -1 marks a missing key. The default of 50 is written back with apply, which saves
        // asynchronously, and is also used at once, so later reads find a stored value.
        int browserSound = PrefsStore.getInstance().prefs.getInt("browser_sound", -1);
        if (browserSound == -1) {
            SharedPreferences.Editor edit = PrefsStore.getInstance().prefs.edit();
            edit.putInt("browser_sound", 50);
            edit.apply();
            browserSound = 50;
        }
        GameSettingsUi.setBrowserVolume(browserSound);

        // The same pattern applies to the FPS limit, with a default of 60 when nothing is stored.
        int fpsCount = PrefsStore.getInstance().prefs.getInt("fps_count", -1);
        if (fpsCount == -1) {
            SharedPreferences.Editor edit = PrefsStore.getInstance().prefs.edit();
            edit.putInt("fps_count", 60);
            edit.apply();
            fpsCount = 60;
        }
        GameSettingsUi.setFpsLimit(fpsCount);

        rootView.findViewById(R.id.control_reset_button).setOnClickListener(new ResetClickListener(this));
        rootView.findViewById(R.id.control_foot_button).setOnClickListener(new OpenClickListener(this));
        rootView.findViewById(R.id.control_car_button).setOnClickListener(new SettingsOpenListener(this));
    }

    /**
     * Native engine calls. changeSettingInt receives the bool and int changes routed through the
     * GameSettingsUi callbacks set in the constructor.
     */
    public static native void changeSettingInt(int settingId, int value);

    public static native void saveSettings();

    /**
     * The engine's entry for a stored setting (settingId is the SettingKey's ordinal), callable from
     * any thread; the rows built on the first open show it.
     */
    public static void restoreSetting(int settingId, int value) {
        NvUtil.getInstance().getActivity().runOnUiThread(new SettingRestoreTask(settingId, value));
    }

    public void selectGraphicsTab() {
        // The graphics tab gets its enabled image and every other tab its disabled image. Then
        // only the graphics scroll is shown, and the account, control, sound and game areas are
        // hidden.
        accountTab.setImageResource(R.drawable.launcher_settings_account_dis);
        graphicsTab.setImageResource(R.drawable.launcher_settings_graphics_en);
        soundTab.setImageResource(R.drawable.launcher_settings_sound_dis);
        controlTab.setImageResource(R.drawable.launcher_settings_control_dis);
        gameTab.setImageResource(R.drawable.launcher_settings_game_dis);

        accountGroup.setVisibility(View.GONE);
        controlGroup.setVisibility(View.GONE);
        soundSettingsScroll.setVisibility(View.GONE);
        graphicsSettingsScroll.setVisibility(View.VISIBLE);
        gameSettingsScroll.setVisibility(View.GONE);
    }
}
