/*
 * Builds the rows of the pause settings screen and applies settings that need more than a store
 * write. The add methods inflate a switch, slider or selector row, append it with a spacer and
 * attach a listener. The listeners write GameSettingsStore and report the key's ordinal through
 * the static boolEvents or intEvents callbacks. FPS and browser volume are also written to shared
 * preferences and pushed to the running activity. updateSelectorState redraws a selector row; the
 * first selection happens at build time and later ones through SelectorItemClickListener.
 */
package app.pause.listeners;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import app.launcher.tasks.PrefsStore;
import app.launcher.tasks.UiUtils;
import app.ui.util2.HudUtils;

import com.bralalin.BrowserManager;
import com.telvinia.cr.R;
import com.telvinia.cr.pause.GameSettingsStore;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameSettingsUi {
    public static boolean settingsReady = false;
    /**
     * Receives the key ordinal and new value from BoolSettingListener. It stays null until
     * assigned and is called without a check, so it must be set before any settings switch
     * changes, including during setup in addSwitchSetting.
     */
    public static ValueCallback<Boolean> boolEvents = null;
    /**
     * Receives the key ordinal and new value from SettingProgressListener and
     * SettingSelectorListener; like boolEvents, it must be set before any slider or selector
     * change.
     */
    public static ValueCallback<Integer> intEvents = null;
    /**
     * Section containers assigned by registerSection; each stays null until its section is
     * registered.
     */
    public static LinearLayout gameplaySection = null;
    public static LinearLayout graphicsSection = null;
    public static LinearLayout soundSection = null;

    static {
        new HashMap<>();
        new HashMap<>();
    }

    public enum SettingKey {
        VIBRATION(3),
        CAMERA_INVERSION(3),
        VEHICLE_RUDDER(3),
        AIMING(3),
        BRIGHT(1),
        RESOLUTION(1),
        DRAWING(1),
        EFFECTS(1),
        REFLECTION(1),
        SOUNDS(2),
        RADIO(2),
        BROWSER(2),
        FPS(1);

        // The argument is the settings section of the key; it is not stored.
        SettingKey(int section) {
        }
    }

    public interface BoolCallback {
        void onChanged(boolean enabled);
    }

    public interface IndexCallback {
        void onIndexSelected(int index);
    }

    public interface ProgressCallback {
        void onProgressChanged(int progress);
    }

    /**
     * keyIndex is the SettingKey ordinal, as the setting listeners send it.
     */
    public interface ValueCallback<T> {
        void onChanged(int keyIndex, T value);
    }

    /**
     * Reads the current Boolean for the key as the switch's initial state; a null from getValue
     * would fail on unboxing.
     */
    public static void addBoolSetting(LinearLayout layout, String name, SettingKey id) {
        addSwitchSetting(layout, name, ((Boolean) GameSettingsStore.getValue(Boolean.class, id)).booleanValue(), new BoolSettingListener(id));
    }

    /**
     * Applies a browser volume in four places: the settings store, the browser_sound preference,
     * the global browser volume and the current activity's browsers. apply queues the preference
     * write without blocking.
     */
    public static void setBrowserVolume(int volume) {
        GameSettingsStore.setValue(Integer.class, SettingKey.BROWSER, Integer.valueOf(volume));
        SharedPreferences.Editor editor = PrefsStore.getInstance().prefs.edit();
        editor.putInt("browser_sound", volume);
        editor.apply();
        BrowserManager.setGlobalVolumeValue(volume);
        NvUtil.getInstance().getActivity().getBrowserManager().setBrowsersSound(volume);
    }

    /**
     * Stores the option index of fps under SettingKey.FPS, while the preference and the native
     * call get the raw rate. Example: on a 60 Hz display the options are 20, 30 and 60. Asking for
     * 90 matches none of them, so index 2 (the entry for 60) is stored, while fps_count and the
     * native side get 90.
     */
    public static void setFpsLimit(int fps) {
        List<String> list = getFpsOptions();
        int index2 = 0;
        int fpsIndex = -1;
        int index_1 = 0;
        for (String item : list) {
            // Each option is built from a decimal string, so parseInt does not throw here.
            if (Integer.parseInt(item) == fps) {
                fpsIndex = index_1;
            }
            index_1++;
        }
        int index_fps_60 = fpsIndex;
        // 60 is always in the option list at index 2, so this fallback always finds it.
        if (fpsIndex == -1) {
            for (String item_2 : list) {
                if (Integer.parseInt(item_2) == 60) {
                    index_fps_60 = index2;
                }
                index2++;
            }
        }
        GameSettingsStore.setValue(Integer.class, SettingKey.FPS, Integer.valueOf(index_fps_60));
        SharedPreferences.Editor editor = PrefsStore.getInstance().prefs.edit();
        editor.putInt("fps_count", fps);
        editor.apply();
        NvUtil.getInstance().getActivity().setNativeFpsValueSettings(fps);
    }

    /**
     * Builds one slider row whose label shows the progress as a percentage and forwards every
     * progress change to callback.
     */
    public static void addProgressSetting(LinearLayout layout, String name, int value, ProgressCallback callback) {
        View inflatePauseSettingsProgress = HudUtils.inflateView(R.layout.pause_settings_progress);
        SeekBar bar = (AppCompatSeekBar) inflatePauseSettingsProgress.findViewById(R.id.settings_value_seek_bar);
        TextView percentText = inflatePauseSettingsProgress.findViewById(R.id.settings_value_seek_bar_progress);
        TextView nameText = inflatePauseSettingsProgress.findViewById(R.id.settings_value_name);
        nameText.setText(name.toUpperCase());
        UiUtils.applyGradient(nameText, Color.WHITE, 0x66FFFFFF);

        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                percentText.setText(progress + "%");
                callback.onProgressChanged(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                System.out.println();
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                System.out.println();
            }
        });
        // The listener is attached before this call. If value differs from the bar's current
        // progress, the callback therefore fires during setup.
        bar.setProgress(value);
        layout.addView(inflatePauseSettingsProgress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addSpacer(layout);
    }

    /**
     * The value from getInt becomes the slider position directly, so it must already be on the
     * 0–100 scale; SettingProgressListener maps positions back onto the key's range.
     */
    public static void addIntSetting(LinearLayout layout, String name, SettingKey id) {
        addProgressSetting(layout, name, GameSettingsStore.getInt(id), new SettingProgressListener(id));
    }

    /**
     * Builds a selector row with, for each option, a thumb image, a line image between
     * neighbouring thumbs and a label in the names row. With three options the thumb row holds
     * thumb, line, thumb, line, thumb, so option k's thumb is child 2k, the layout that
     * updateSelectorState relies on.
     */
    public static void addSelectorSetting(LinearLayout layout, String name, String[] options, int value, IndexCallback listener) {
        View inflatePauseSettingsSelector = HudUtils.inflateView(R.layout.pause_settings_selector);
        TextView nameText = inflatePauseSettingsSelector.findViewById(R.id.settings_value_name);
        nameText.setText(name.toUpperCase());
        UiUtils.applyGradient(nameText, Color.WHITE, 0x66FFFFFF);
        LinearLayout linearLayout = inflatePauseSettingsSelector.findViewById(R.id.settings_value_layout);
        LinearLayout linearLayout2 = inflatePauseSettingsSelector.findViewById(R.id.settings_value_layout_names);
        int index = 0;
        for (String option : options) {
            AppCompatImageView appCompatImageView = new AppCompatImageView(inflatePauseSettingsSelector.getContext());
            appCompatImageView.setImageResource(R.drawable.settings_thumb_en);
            // The tag tells thumbs (true) from lines (false); updateSelectorState unboxes it to
            // choose the drawable, so every child there needs a Boolean tag.
            appCompatImageView.setTag(Boolean.valueOf(true));
            AppCompatImageView appCompatImageView2 = new AppCompatImageView(inflatePauseSettingsSelector.getContext());
            appCompatImageView2.setImageResource(R.drawable.pause_settings_selector_line_en);
            appCompatImageView2.setTag(Boolean.valueOf(false));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(HudUtils.getDimenPixelSize(R.dimen._20sdp), HudUtils.getDimenPixelSize(R.dimen._20sdp));
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.leftMargin = HudUtils.getDimenPixelSize(R.dimen._2sdp);
            layoutParams.rightMargin = HudUtils.getDimenPixelSize(R.dimen._2sdp);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(HudUtils.getDimenPixelSize(R.dimen._30sdp), HudUtils.getDimenPixelSize(R.dimen._4sdp));
            layoutParams2.gravity = Gravity.CENTER;
            linearLayout.addView(appCompatImageView, layoutParams);
            // Leaving out a line after the last thumb keeps the strict thumb/line alternation that
            // the i/2 mapping depends on.
            if (index != options.length - 1) {
                linearLayout.addView(appCompatImageView2, layoutParams2);
            }
            TextView textView = new TextView(inflatePauseSettingsSelector.getContext());
            textView.setText(option.toUpperCase());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, HudUtils.getDimenPixelSize(R.dimen._8sdp));
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(ResourcesCompat.getFont(inflatePauseSettingsSelector.getContext(), R.font.akrobat_black));
            UiUtils.applyGradient(textView, -10700, -1660955084);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(HudUtils.getDimenPixelSize(R.dimen._50sdp), LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.setMarginStart(HudUtils.getDimenPixelSize(R.dimen._3sdp));
            layoutParams3.rightMargin = HudUtils.getDimenPixelSize(R.dimen._3sdp);
            layoutParams3.gravity = Gravity.CENTER;
            linearLayout2.addView(textView, layoutParams3);
            // Only thumbs are clickable, and each one gets a listener holding its own option
            // index.
            appCompatImageView.setOnClickListener(new SelectorItemClickListener(listener, index, inflatePauseSettingsSelector));
            index++;
        }
        layout.addView(inflatePauseSettingsSelector, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addSpacer(layout);
        // The initial state is drawn without calling listener, unlike switch and slider rows,
        // whose setup can fire their callbacks.
        updateSelectorState(inflatePauseSettingsSelector, value);
    }

    /**
     * Adds a fixed-height gap after each row.
     */
    public static void addSpacer(LinearLayout layout) {
        layout.addView(new Space(layout.getContext()), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HudUtils.getDimenPixelSize(R.dimen._10sdp)));
    }

    public static void addSwitchSetting(LinearLayout layout, String name, boolean value, BoolCallback listener) {
        View inflatePauseSettingsSwitch = HudUtils.inflateView(R.layout.pause_settings_switch);
        SwitchCompat switchView = inflatePauseSettingsSwitch.findViewById(R.id.settings_value_switch);
        TextView nameText = inflatePauseSettingsSwitch.findViewById(R.id.settings_value_name);
        nameText.setText(name.toUpperCase());
        UiUtils.applyGradient(nameText, Color.WHITE, 0x66FFFFFF);
        // The listener is set before setChecked, so a value that differs from the switch's current
        // state calls listener at once.
        switchView.setOnCheckedChangeListener(new CheckedChangeForwarder(listener));
        switchView.setChecked(value);

        layout.addView(inflatePauseSettingsSwitch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addSpacer(layout);
    }

    /**
     * Always offers 20, 30 and 60. 90 and 120 are added only when the rounded refresh rate reaches
     * them; for example, 119.9 Hz rounds to 120 and adds both. With no window manager or display,
     * only the three base options are returned.
     */
    public static List<String> getFpsOptions() {
        Display display = null;
        WindowManager windowManager = NvUtil.getInstance().getActivity().getWindowManager();
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
        List<String> arrayList = new ArrayList<>();
        arrayList.add("20");
        arrayList.add("30");
        arrayList.add("60");
        if (display != null) {
            int round = Math.round(display.getRefreshRate());
            if (round >= 90) {
                arrayList.add("90");
            }
            if (round >= 120) {
                arrayList.add("120");
            }
        }
        return arrayList;
    }

    // Section numbers are the ones passed to the SettingKey constants.
    public static void registerSection(LinearLayout layout, int section) {
        if (section == 3) {
            gameplaySection = layout;
        } else if (section == 1) {
            graphicsSection = layout;
        } else if (section == 2) {
            soundSection = layout;
        }
    }

    /**
     * Marks options 0 through stateIndex as selected. In the thumb row, child i belongs to option
     * i/2. With three options and stateIndex 1, children 1 to 3 get enabled drawables and child 4,
     * the last thumb, gets disabled ones. Child 0 is skipped and keeps its current image.
     */
    public static void updateSelectorState(View view, int stateIndex) {
        LinearLayout linearLayout = view.findViewById(R.id.settings_value_layout);
        LinearLayout linearLayout2 = view.findViewById(R.id.settings_value_layout_names);
        for (int i = 1; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            if (child instanceof AppCompatImageView) {
                AppCompatImageView appCompatImageView = (AppCompatImageView) child;
                boolean isThumb = ((Boolean) appCompatImageView.getTag()).booleanValue();
                appCompatImageView.setImageResource((i / 2 > stateIndex ? !isThumb ? R.drawable.pause_settings_selector_line_dis : R.drawable.settings_thumb_dis : !isThumb ? R.drawable.pause_settings_selector_line_en : R.drawable.settings_thumb_en));
                appCompatImageView.invalidate();
            }
        }
        // Labels are indexed directly by option, so label k is highlighted when k <= stateIndex.
        for (int nameIndex = 0; nameIndex < linearLayout2.getChildCount(); nameIndex++) {
            TextView nameView = (TextView) linearLayout2.getChildAt(nameIndex);
            UiUtils.applyGradient(nameView, nameIndex <= stateIndex ? -10700 : Color.WHITE, nameIndex <= stateIndex ? -1660955084 : 0x66FFFFFF);
            nameView.invalidate();
        }
    }
}
