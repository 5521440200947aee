/*
 * The licence-plate panel as an engine command module. The constructor registers the object with
 * CommandRegistry, so command packets in the grandSelectSign namespace can call show and
 * closeSelectSignMenu, and with PendingQueue, so closeHudWindows can reach close. show inflates
 * the layout once, wires the filters and click listeners, and turns anti-pause on; later calls
 * only switch the plate kind and reset the mode. closeSelectSignMenu detaches the panel and clears
 * rootView, so the next show builds everything again. Rejected input shows a hint that the shared
 * hideWarnings runnable clears two seconds later.
 */
package com.telvinia.cr;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.grand.ui.BuySignClickListener;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.PlateDigitFilter;
import app.grand.ui.PlateLetterFilter;
import app.grand.ui.SignChangeListener;
import app.grand.ui.SignConfirmListener;
import app.grand.ui.SignMenuCloseListener;
import app.grand.ui.SignModeOneClickListener;
import app.grand.ui.SignModeTwoClickListener;
import app.grand.ui.SignPlateFilter;
import app.grand.ui.SignSelectListener;
import app.grand.ui.SignSelectThreeListener;
import app.grand.ui.SignSuggestFilter;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.ui.util2.HudUtils;

import com.nvidia.devtech.NvEventQueueActivity;

import solver.SolverEnums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The licence-plate shop. The engine opens it with the car's plate kind; the player buys a random
 * plate (mode 1) or types one of his own for donate (mode 2). The panel is built on show and torn
 * down by closeSelectSignMenu.
 */
@CommandModule(namespace = "grandSelectSign")
public class GrandSelectSign implements Dismissable {
    /**
     * Both alphabets are handed to each of the four input filters built in show.
     */
    public static final String LATIN = "abekmhopctxy";
    public static final String CYRILLIC = "\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0445\u0443";

    /**
     * Doubles as the open flag: null while the panel is closed.
     */
    public View rootView = null;

    /**
     * The plate kind, 1 to 4: Russian, Ukrainian, Belarusian, Kazakh. The RPCs carry it 0-based.
     */
    public int signType = 1;
    /**
     * 1 or 2, as setMode sets it; show always starts at 1.
     */
    public int mode = 1;

    /**
     * Found in show and kept after close; null until the first show.
     */
    public EditText plateNumberInput, plateRegionInput;
    public EditText seriesInput, digitsInput, suffixInput;
    public EditText leftInput, rightInput;
    public EditText altNumberInput, altRegionInput;
    public TextView suggestionText;
    public View digitError, letterError, plateWarning, signWarning;

    /** Russian region codes and Kazakh ones, as they are typed. */
    public final List<String> plateRegions = new ArrayList<>();
    public final List<String> altRegions = new ArrayList<>();

    /**
     * Index i holds the layout of plate kind i + 1, in the order ru, ua, by, kz.
     */
    public View[] typeLayouts;

    public GrandSelectSign() {
        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);

        // %02d pads single digits, so 7 becomes "07". With the 39 three-digit codes after it the
        // list holds 99 + 39 = 138 entries.
        for (int i = 1; i <= 99; i++) plateRegions.add(String.format("%02d", i));
        plateRegions.addAll(Arrays.asList("102", "113", "116", "121", "123", "124", "125", "134", "136",
                "138", "142", "147", "150", "152", "154", "159", "161", "163", "164", "173", "174", "177",
                "178", "186", "190", "196", "197", "199", "702", "716", "725", "750", "761", "763", "774",
                "777", "790", "797", "799"));
        // Twenty entries, "01" to "20".
        for (int i = 1; i <= 20; i++) altRegions.add(String.format("%02d", i));
    }

    @CommandMethod
    public void show(int type) {
        // A show while the panel is open skips this block, so views, filters and listeners are set
        // up once per open and anti-pause is turned on only once.
        if (rootView == null) {
            rootView = HudUtils.addHudView(R.layout.grand_select_sign);

            plateNumberInput = rootView.findViewById(R.id.sign_ru_number);
            plateRegionInput = rootView.findViewById(R.id.sign_ru_region);
            seriesInput = rootView.findViewById(R.id.sign_ua_series);
            digitsInput = rootView.findViewById(R.id.sign_ua_digits);
            suffixInput = rootView.findViewById(R.id.sign_ua_suffix);
            leftInput = rootView.findViewById(R.id.sign_by_left);
            rightInput = rootView.findViewById(R.id.sign_by_right);
            altNumberInput = rootView.findViewById(R.id.sign_kz_number);
            altRegionInput = rootView.findViewById(R.id.sign_kz_region);
            suggestionText = rootView.findViewById(R.id.sign_suggestion);

            digitError = rootView.findViewById(R.id.sign_digit_error);
            letterError = rootView.findViewById(R.id.sign_letter_error);
            plateWarning = rootView.findViewById(R.id.sign_plate_warning);
            signWarning = rootView.findViewById(R.id.sign_warning);

            typeLayouts = new View[] {
                    rootView.findViewById(R.id.sign_ru_layout),
                    rootView.findViewById(R.id.sign_ua_layout),
                    rootView.findViewById(R.id.sign_by_layout),
                    rootView.findViewById(R.id.sign_kz_layout)
            };

            plateNumberInput.setFilters(new InputFilter[] {new SignPlateFilter(this, LATIN, CYRILLIC)});
            seriesInput.setFilters(new InputFilter[] {new SignSuggestFilter(this, LATIN, CYRILLIC)});
            rightInput.setFilters(new InputFilter[] {new PlateLetterFilter(this, LATIN, CYRILLIC)});
            altNumberInput.setFilters(new InputFilter[] {new PlateDigitFilter(this, LATIN, CYRILLIC)});

            rootView.findViewById(R.id.sign_mode_random).setOnClickListener(new SignModeOneClickListener(this));
            rootView.findViewById(R.id.sign_mode_custom).setOnClickListener(new SignModeTwoClickListener(this));
            rootView.findViewById(R.id.sign_select_by).setOnClickListener(new SignSelectThreeListener(this));
            rootView.findViewById(R.id.sign_select_kz).setOnClickListener(new SignSelectListener(this));
            rootView.findViewById(R.id.sign_close).setOnClickListener(new SignMenuCloseListener(this));
            rootView.findViewById(R.id.sign_buy).setOnClickListener(new BuySignClickListener(this));
            rootView.findViewById(R.id.sign_change).setOnClickListener(new SignChangeListener(this));
            rootView.findViewById(R.id.sign_confirm).setOnClickListener(new SignConfirmListener(this));

            // Matched by setAntiPause(false) in closeSelectSignMenu.
            NvEventQueueActivity.setAntiPause(true);
        }

        // Runs on every show, so each call switches to the given kind and returns to the
        // random-plate mode.
        selectSign(type);
        setMode(1);
    }

    /** Shows the input fields of the plate kind type (1 to 4). */
    public void selectSign(int type) {
        signType = type;
        for (int i = 0; i < typeLayouts.length; i++) {
            // Exactly one of the four layouts stays visible; the other three are GONE.
            typeLayouts[i].setVisibility(i == SolverEnums.zeroBasedIndex(type) ? View.VISIBLE : View.GONE);
        }
        // Only kinds 3 and 4 have select buttons here; for kinds 1 and 2 both end up deselected.
        rootView.findViewById(R.id.sign_select_by).setSelected(type == 3);
        rootView.findViewById(R.id.sign_select_kz).setSelected(type == 4);
    }

    /** 1 shows the random plate's buy and change buttons, 2 the fields of a plate of one's own. */
    public void setMode(int mode) {
        this.mode = mode;
        // A mode other than 1 or 2 hides both layouts and deselects both buttons.
        rootView.findViewById(R.id.sign_random_layout).setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.sign_custom_layout).setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.sign_mode_random).setSelected(mode == 1);
        rootView.findViewById(R.id.sign_mode_custom).setSelected(mode == 2);
    }

    @CommandMethod
    public void closeSelectSignMenu() {
        // A second close, such as closeHudWindows after the menu already closed, returns here
        // before anti-pause is turned off again.
        if (rootView == null) return;
        HudUtils.removeViewFromParent(rootView);
        // Clearing the reference makes the next show inflate a fresh panel.
        rootView = null;
        NvEventQueueActivity.setAntiPause(false);
    }

    @Override
    public void close() {
        // The Dismissable entry used by closeHudWindows; it closes the same way as the engine's
        // command.
        closeSelectSignMenu();
    }

    /** Shows the hint of a rejected character for two seconds. */
    public static void showWarning(GrandSelectSign sign, View warning) {
        warning.setVisibility(View.VISIBLE);
        // Removing the pending runnable first restarts the two-second countdown when another
        // character is rejected before the hint hides; this only touches runnables posted on this
        // view.
        warning.removeCallbacks(sign.hideWarnings);
        warning.postDelayed(sign.hideWarnings, 2000);
    }

    /**
     * Hides all four hints at once, not only the one that was shown.
     */
    public final Runnable hideWarnings = new Runnable() {
        @Override
        public void run() {
            digitError.setVisibility(View.GONE);
            letterError.setVisibility(View.GONE);
            plateWarning.setVisibility(View.GONE);
            signWarning.setVisibility(View.GONE);
        }
    };
}
