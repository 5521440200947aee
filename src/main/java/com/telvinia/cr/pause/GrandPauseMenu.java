/*
 * Runs the in-game pause screen. The constructor binds views by annotation, wires four icon
 * buttons to listener objects, builds the settings and map panels, and keeps a battery gauge
 * updated from system broadcasts. The open methods hide rootView and hand off to another screen,
 * and some of them pass a callback that shows rootView again. Engine commands arrive as JSON
 * through processPauseMenuPacket, which posts them to the UI thread. The chargeLastLevel field is
 * shared with the battery receiver so the gauge is repainted only when the level changes.
 */
package com.telvinia.cr.pause;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.pause.listeners.BugReportsListener;
import app.pause.listeners.FpsChoiceListener;
import app.pause.listeners.GameSettingsUi;
import app.pause.listeners.HudToggleListener;
import app.pause.listeners.PauseCommandTask;
import app.pause.listeners.PauseOpenMapListener;
import app.pause.listeners.SettingSelectorListener;
import app.pause.listeners.SettingsMenuListener;
import app.pause.listeners.TechSupportListener;
import app.launcher.tasks.UiUtils;
import app.questions.network.QuestionsNotificationController;
import app.ui.util2.HudUtils;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.bug_reports.GrandBugReport;
import com.telvinia.cr.questions.GrandListOfQuestions;
import com.telvinia.launcher.GrandMobileApp;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GrandPauseMenu {

    /**
     * Whole pause layout. The bug report and question screens hide it while they are shown, and
     * their callbacks make it visible again.
     */
    private final ViewGroup rootView;

    @BindView(R.id.pause_group)
    public Group pauseGroup;

    @BindView(R.id.pause_ping)
    public TextView pingTextView;

    @BindView(R.id.pause_menu_support)
    public AppCompatImageView supportBtn;

    @BindView(R.id.pause_menu_settings)
    public AppCompatImageView settingsBtn;

    @BindView(R.id.pause_menu_map)
    public AppCompatImageView mapBtn;

    @BindView(R.id.pause_menu_bugs)
    public AppCompatImageView bugsBtn;

    @BindView(R.id.pause_charge)
    public AppCompatImageView chargeView;

    /**
     * Support-choice panel, shown in turn with pauseGroup. Both close and the support back button
     * bring back pauseGroup and hide this panel.
     */
    @BindView(R.id.pause_settings_support)
    public ConstraintLayout selectSupportView;

    @BindView(R.id.support_header)
    public AppCompatTextView supportHeaderView;

    private final ViewBinder binding;

    private final GrandSettingsMenu grandSettingsMenu;
    private final GrandMap grandMap;

    public GrandPauseMenu(ViewGroup rootView) {
        this.rootView = rootView;
        ViewBinder binding = new ViewBinder();
        // This must run before anything reads the annotated fields, such as chargeView in the
        // receiver and the four buttons passed to setImageWithTouch. Binding also hooks up the
        // @OnClick methods.
        binding.bind(NvUtil.getInstance().getActivity(), this, rootView);
        this.binding = binding;
        // Registered on the application instance rather than on a view. ACTION_BATTERY_CHANGED is
        // a sticky broadcast, so the current battery state is normally delivered as soon as the
        // receiver is registered.
        GrandMobileApp.instance.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as 0, which falls in the lowest band. Because
                // chargeLastLevel starts at -1, the first broadcast always repaints.
                int level = intent.getIntExtra("level", 0);
                if (chargeLastLevel != level) {
                    int color;
                    int full;
                    // Four bands choose a tint and how many of the four segments are lit. For
                    // example, level 60 fails the <=25 and <=50 tests and passes <=75, so full =
                    // 3; level 25 gives 1 and level 100 gives 4.
                    if (level <= 25) {
                        color = Color.parseColor("#960D00");
                        full = 1;
                    } else if (level <= 50) {
                        color = Color.parseColor("#D17E00");
                        full = 2;
                    } else if (level <= 75) {
                        color = Color.parseColor("#DBDF00");
                        full = 3;
                    } else {
                        color = Color.parseColor("#2DAC00");
                        full = 4;
                    }
                    // Layers 1 to 4 of the LayerDrawable act as the segments, and layer 0 is not
                    // touched. Segments up to full become opaque and the rest fully transparent,
                    // so with full = 3 layers 1–3 show and layer 4 is hidden.
                    for (int i = 1; i <= 4; i++) {
                        // Failures are caught per segment, so a cast error or a missing layer on
                        // one index does not stop the remaining segments from being updated.
                        try {
                            Drawable drawable = ((LayerDrawable) chargeView.getDrawable()).getDrawable(i);
                            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                            if (i <= full) {
                                // mutate() gives this drawable its own state, so the alpha change
                                // does not carry over to other users of the same drawable
                                // resource.
                                drawable.mutate().setAlpha(255);
                            } else {
                                drawable.mutate().setAlpha(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Stored only after the repaint, so a later broadcast with the same level does
                    // nothing.
                    chargeLastLevel = level;
                }
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Each button gets a disabled image, an enabled image and a listener that is given this
        // menu instance.
        UiUtils.setImageWithTouch(supportBtn, R.drawable.pause_menu_support_dis, R.drawable.pause_menu_support_en, new TechSupportListener(this));
        UiUtils.setImageWithTouch(settingsBtn, R.drawable.pause_menu_settings_dis, R.drawable.pause_menu_settings_en, new SettingsMenuListener(this));
        UiUtils.setImageWithTouch(mapBtn, R.drawable.pause_menu_map_dis, R.drawable.pause_menu_map_en, new PauseOpenMapListener(this));
        UiUtils.setImageWithTouch(bugsBtn, R.drawable.pause_menu_bugs_dis, R.drawable.pause_menu_bugs_en, new BugReportsListener(this));
        // The settings panel is found inside rootView, but the map is looked up in the whole
        // activity. That lets openMapMenu show the map after close has hidden rootView.
        grandSettingsMenu = new GrandSettingsMenu(rootView.findViewById(R.id.pause_settings_menu));
        grandMap = new GrandMap(NvUtil.getInstance().getActivity().findViewById(R.id.pause_map));
        UiUtils.applyGradient(supportHeaderView, Color.WHITE, 0x66FFFFFF);
    }

    @OnClick(R.id.pause_exit_btn)
    public void onExitBtnClicked(View view) {
        // The engine is resumed first, and then close hides the menu and disconnects the questions
        // socket.
        resumeGame();
        close();
    }

    @OnClick(R.id.pause_exit_game_btn)
    public void onExitGameClicked(View view) {
        // The button is disabled at once, so further taps on it cannot start exitGame again.
        view.setEnabled(false);
        exitGame();
    }

    @OnClick(R.id.support_back_btn)
    public void onSupportBackBtnClicked(View view) {
        pauseGroup.setVisibility(View.VISIBLE);
        selectSupportView.setVisibility(View.GONE);
    }

    public void setPingValue(int pingValue) {
        // For example, a value of 42 is shown as "PING: 42".
        pingTextView.setText("PING: " + pingValue);
    }

    /**
     * Native entry points into the engine, called through JNI, so the native library has to be
     * loaded before any of them runs.
     */
    public static native void resumeGame();
    private static native void exitGame();
    private static native void openMapScreen();

    public void open() {
        // A new questions notification controller is built on every open, and close disconnects
        // its socket, so open and close are meant to be called in pairs.
        new QuestionsNotificationController(false);
        rootView.setVisibility(View.VISIBLE);
    }

    public void close() {
        QuestionsNotificationController.disconnectSocket();
        // The main page is restored and the support panel hidden before the whole menu is hidden,
        // so the next open starts on the main page.
        pauseGroup.setVisibility(View.VISIBLE);
        selectSupportView.setVisibility(View.GONE);
        rootView.setVisibility(View.GONE);
    }

    public void openBugReports() {
        rootView.setVisibility(View.GONE);
        // The menu stays hidden until bug reports run the callback, which makes rootView visible
        // again.
        new GrandBugReport(NvEventQueueActivity.getInstance(), () -> rootView.setVisibility(View.VISIBLE));
    }

    public void openSupportMenu(GrandListOfQuestions.QuestionType questionType) {
        rootView.setVisibility(View.GONE);
        GrandListOfQuestions grandListOfQuestions = new GrandListOfQuestions(questionType, () -> {
            rootView.setVisibility(View.VISIBLE);
        });
        // The question list's layout is inflated into the HUD first, because init needs that view.
        // The callback passed above shows the menu again when the list is done.
        View v = HudUtils.addHudView(grandListOfQuestions.getLayoutId());
        grandListOfQuestions.init(v);
    }

    public void openMapMenu() {
        // The engine is told to open the map, the pause menu is closed, and then the map panel is
        // shown. It lives outside rootView, so close does not hide it.
        openMapScreen();
        close();
        grandMap.root.setVisibility(View.VISIBLE);
        LinearLayout legendLayout = grandMap.root.findViewById(R.id.legend_layout);
        // The legend views in legendEntries are reused on every open. Clearing detaches them, so
        // adding them again does not fail because they already have a parent.
        legendLayout.removeAllViews();
        // Only entries whose first value is 1 are shown in the legend
        for (Pair pair : grandMap.legendEntries) {
            // Pair is raw, so first is cast to Integer and second to View, and any other type
            // throws ClassCastException. For example, entries whose firsts are 1, 0, 1 add the
            // first and third views, in that order.
            if (((Integer) pair.first).intValue() != 1) {
                continue;
            }
            // Each added row gets its own layout params, with a bottom margin read from the _5sdp
            // dimension.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = HudUtils.getDimenPixelSize(R.dimen._5sdp);
            legendLayout.addView((View) pair.second, params);
        }
    }

    public void openSettingsMenu() {
        GrandSettingsMenu grandSettingsMenu = this.grandSettingsMenu;
        // The settings rows are built only once
        if (!GameSettingsUi.settingsReady) {
            // The FPS options are copied into an array for the selector's labels, and the list
            // itself is passed to FpsChoiceListener. The initial choice comes from the stored FPS
            // value.
            List<String> fpsOptions = GameSettingsUi.getFpsOptions();
            String[] fpsItems = new String[fpsOptions.size()];
            fpsOptions.toArray(fpsItems);
            GameSettingsUi.addSelectorSetting(GameSettingsUi.gameplaySection, "\u0427\u0430\u0441\u0442\u043e\u0442\u0430 \u043a\u0430\u0434\u0440\u043e\u0432", fpsItems,
                    GameSettingsStore.getInt(GameSettingsUi.SettingKey.FPS), new FpsChoiceListener(fpsOptions));
            // These three switches start on (true) and do not read GameSettingsStore, unlike the
            // selectors. Toggling one calls the given listener or one of the activity's static
            // toggle methods.
            GameSettingsUi.addSwitchSetting(GameSettingsUi.gameplaySection, "\u041e\u0442\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u0435 \u0445\u0443\u0434\u0430",
                    true, HudToggleListener.INSTANCE);
            GameSettingsUi.addSwitchSetting(GameSettingsUi.gameplaySection,
                    "\u041e\u0442\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u0435 \u043d\u0438\u043a\u043e\u0432",
                    true, NvEventQueueActivity::togglePlayerTags);
            GameSettingsUi.addSwitchSetting(GameSettingsUi.gameplaySection,
                    "\u041e\u0442\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u0435 \u043a\u0438\u043b\u043b-\u043b\u0438\u0441\u0442\u0430",
                    true, NvEventQueueActivity::toggleKillList);
            // Bool and int rows take only a SettingKey and no listener, unlike the selector,
            // switch and progress rows.
            GameSettingsUi.addBoolSetting(GameSettingsUi.gameplaySection,
                    "\u0412\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0432\u0438\u0431\u0440\u0430\u0446\u0438\u044e",
                    GameSettingsUi.SettingKey.VIBRATION);
            GameSettingsUi.addBoolSetting(GameSettingsUi.gameplaySection, "\u0418\u043d\u0432\u0435\u0440\u0441\u0438\u044f \u043a\u0430\u043c\u0435\u0440\u044b",
                    GameSettingsUi.SettingKey.CAMERA_INVERSION);
            LinearLayout gameLayout = GameSettingsUi.gameplaySection;
            // There are three options. The stored VEHICLE_RUDDER value picks the one selected at
            // first, and a SettingSelectorListener for the same key handles changes.
            String[] rudderItems = {"\u0410\u043d\u0430\u043b\u043e\u0433", "\u041a\u043d\u043e\u043f\u043a\u0438",
                    "\u041b\u0438\u0441\u0442\u0430\u043d\u0438\u0435"};
            GameSettingsUi.SettingKey rudderSetting = GameSettingsUi.SettingKey.VEHICLE_RUDDER;
            GameSettingsUi.addSelectorSetting(gameLayout,
                    "\u0412\u0438\u0434 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u0435\u043c",
                    rudderItems, GameSettingsStore.getInt(rudderSetting), new SettingSelectorListener(rudderSetting));
            GameSettingsUi.addBoolSetting(GameSettingsUi.gameplaySection,
                    "\u0418\u043d\u0434\u0438\u043a\u0430\u0442\u043e\u0440 \u043f\u0440\u0438\u0446\u0435\u043b\u0438\u0432\u0430\u043d\u0438\u044f",
                    GameSettingsUi.SettingKey.AIMING);
            GameSettingsUi.addIntSetting(GameSettingsUi.graphicsSection, "\u042f\u0440\u043a\u043e\u0441\u0442\u044c", GameSettingsUi.SettingKey.BRIGHT);
            GameSettingsUi.addIntSetting(GameSettingsUi.graphicsSection, "\u0420\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435", GameSettingsUi.SettingKey.RESOLUTION);
            GameSettingsUi.addIntSetting(GameSettingsUi.graphicsSection, "\u041f\u0440\u043e\u0440\u0438\u0441\u043e\u0432\u043a\u0430", GameSettingsUi.SettingKey.DRAWING);
            LinearLayout graphicsLayout = GameSettingsUi.graphicsSection;
            // Four effect levels, with the starting choice and change handling tied to EFFECTS in
            // the same way.
            String[] effectsItems = {"\u041d\u0438\u0437\u043a\u043e", "\u0421\u0440\u0435\u0434\u043d\u0435",
                    "\u0412\u044b\u0441\u043e\u043a\u043e", "\u041c\u0430\u043a\u0441"};
            GameSettingsUi.SettingKey effectsSetting = GameSettingsUi.SettingKey.EFFECTS;
            GameSettingsUi.addSelectorSetting(graphicsLayout, "\u041a\u0430\u0447\u0435\u0441\u0442\u0432\u043e \u044d\u0444\u0444\u0435\u043a\u0442\u043e\u0432",
                    effectsItems, GameSettingsStore.getInt(effectsSetting), new SettingSelectorListener(effectsSetting));
            GameSettingsUi.addIntSetting(GameSettingsUi.soundSection,
                    "\u041e\u0431\u0449\u0438\u0439 \u0443\u0440\u043e\u0432\u0435\u043d\u044c \u0437\u0432\u0443\u043a\u0430",
                    GameSettingsUi.SettingKey.SOUNDS);
            // The progress row starts from the stored BROWSER value and passes each change
            // straight to setBrowserVolume.
            GameSettingsUi.addProgressSetting(GameSettingsUi.soundSection,
                    "\u0413\u0440\u043e\u043c\u043a\u043e\u0441\u0442\u044c \u043a\u0438\u043d\u043e\u0442\u0435\u0430\u0442\u0440\u0430",
                    GameSettingsStore.getInt(GameSettingsUi.SettingKey.BROWSER), GameSettingsUi::setBrowserVolume);
            // Set only after every row call above has returned, so if one of them throws, the next
            // open tries the build again.
            GameSettingsUi.settingsReady = true;
        }
        // The panel opens with only the graphics scroll visible. selectGraphicsTab repeats most of
        // these visibility changes and also sets the tab icons.
        grandSettingsMenu.settingsRoot.setVisibility(View.VISIBLE);
        grandSettingsMenu.accountGroup.setVisibility(View.GONE);
        grandSettingsMenu.controlGroup.setVisibility(View.GONE);
        grandSettingsMenu.soundSettingsScroll.setVisibility(View.GONE);
        grandSettingsMenu.gameSettingsScroll.setVisibility(View.GONE);
        grandSettingsMenu.graphicsSettingsScroll.setVisibility(View.VISIBLE);
        grandSettingsMenu.backgroundVideo.setVisibility(View.VISIBLE);
        // The background loops through a raw video resource, played with the panel's own context.
        UiUtils.playRawVideo(grandSettingsMenu.settingsRoot.getContext(), grandSettingsMenu.backgroundVideo, R.raw.snow_bg);
        grandSettingsMenu.selectGraphicsTab();
    }

    private void onTechSupportClicked(View view) {
        openSupportMenu(GrandListOfQuestions.QuestionType.TECH);
    }

    private void onSettingsClicked(View view) {
        openSettingsMenu();
    }

    private void onMapClicked(View view) {
        openMapMenu();
    }

    private void onBugsClicked(View view) {
        openBugReports();
    }

    public void processPauseMenuPacket(JSONObject jsonPacket) {
        // This can be called from any thread. The packet is wrapped in a task and run on the UI
        // thread, because handling it changes views.
        NvUtil.getInstance().getActivity().runOnUiThread(new PauseCommandTask(this, jsonPacket));
    }

    private void handlePauseCommand(JSONObject jsonPacket) {
        // The command depends on pauseMethod: "open" shows the menu and "setPingValue" reads
        // pingValue, while any other value is ignored. A missing key or an unusable type throws
        // JSONException, which is printed and dropped.
        try {
            switch (jsonPacket.getString("pauseMethod")) {
                case "open":
                    open();
                    break;
                case "setPingValue":
                    setPingValue(jsonPacket.getInt("pingValue"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last battery level that was painted. -1 is outside 0–100, so the first broadcast always
     * repaints.
     */
    private int chargeLastLevel = -1;
}
