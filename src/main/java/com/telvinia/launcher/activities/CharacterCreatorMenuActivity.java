/*
 * Runs the character creation screen, where the first and last name fields are transliterated and
 * recased when the keyboard's done, search or Enter action fires, or when a field loses focus.
 * Both paths take the same steps: transliterate the text with the iuliia YANDEX_MONEY schema, pass
 * the result to formatName, then move the cursor to the end. onCreate inflates the layout, binds
 * views, tints the header and help labels with a white gradient, and attaches animated click
 * listeners to the gender icons, the next button and the help button. onStart starts the
 * background video, and onResume marks CREATE_CHARACTER as the current screen.
 */
package com.telvinia.launcher.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.launcher.LauncherManager;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.CharacterBackListener;
import app.ui.listeners2.CharacterManSkinListener;
import app.ui.listeners2.CharacterRulesListener;
import app.ui.listeners2.CharacterCreatorSexListener;
import app.ui.listeners2.CharacterCreatorSubmitListener;
import app.launcher.tasks.ImeDoneListener;
import app.launcher.tasks.UiUtils;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.telvinia.cr.R;
import es.dmoral.toasty.Toasty;

import java.util.List;

import ru.homyakin.iuliia.Schemas;
import ru.homyakin.iuliia.Translator;

public class CharacterCreatorMenuActivity extends BaseActivity {

    @BindView(R.id.background_video)
    public VideoView backgroundVideo;

    @BindView(R.id.character_firstname)
    public AppCompatEditText characterFirstnameEdit;

    @BindView(R.id.select_character_help)
    public AppCompatImageView characterHelpButton;

    @BindView(R.id.character_lastname)
    public AppCompatEditText characterLastnameEdit;

    @BindView(R.id.character_female_icon)
    public AppCompatImageView femaleSkinIcon;

    @BindViews({R.id.select_character_header, R.id.character_firstname_help, R.id.character_lastname_help,
            R.id.character_gender_help, R.id.next_help})
    public List<TextView> gradientViews;

    @BindView(R.id.character_man_icon)
    public AppCompatImageView manSkinIcon;

    @BindView(R.id.character_next_button)
    public AppCompatImageButton nextButton;

    public boolean autoCapitalize = true;

    @OnFocusChange
    public void firstnameChangeFocusListener(EditText editText, boolean hasFocus) {
        if (!hasFocus) {
            formatOnFocusLost(editText, true);
        }
    }

    @OnEditorAction
    public boolean firstnameChangeListener(EditText editText, int actionId, KeyEvent keyEvent) {
        return handleEditorAction(editText, actionId, keyEvent, true);
    }

    @OnFocusChange
    public void lastnameChangeFocusListener(EditText editText, boolean hasFocus) {
        if (!hasFocus) {
            formatOnFocusLost(editText, false);
        }
    }

    @OnEditorAction
    public boolean lastnameChangeListener(EditText editText, int actionId, KeyEvent keyEvent) {
        return handleEditorAction(editText, actionId, keyEvent, false);
    }

    /**
     * Formats the field only for a done or search IME action or an Enter key-down; keyEvent is
     * null for plain IME actions, hence the null checks. Shift with Enter, or an empty field,
     * skips formatting, which keeps formatName from showing its length error for a blank field.
     * Every branch ends by handing the event to a new ImeDoneListener and returning its result.
     */
    public boolean handleEditorAction(EditText editText, int actionId, KeyEvent keyEvent, boolean isFirstName) {
        ImeDoneListener listener;
        // Search or done IME action, or an Enter key press
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (keyEvent != null && keyEvent.isShiftPressed()) {
                listener = new ImeDoneListener();
            } else if (editText.getText() == null || editText.getText().toString().isEmpty()) {
                listener = new ImeDoneListener();
            } else {
                String input = editText.getText().toString();
                // Transliteration runs first and recasing second, so formatName's two-character
                // check applies to the transliterated text, not to what was typed.
                editText.setText(new Translator(Schemas.YANDEX_MONEY).translate(input));
                editText.setText(formatName(editText.getText().toString(), isFirstName));
                // setText leaves the cursor at the start, so it is moved to the end of the new
                // text.
                editText.setSelection(editText.getText().length());
                listener = new ImeDoneListener();
            }
        } else {
            listener = new ImeDoneListener();
        }
        return listener.onEditorAction(editText, actionId, keyEvent);
    }

    /**
     * Runs the same transliterate-and-recase steps as the editor path when focus leaves a field;
     * null or empty text is left alone, so leaving a blank field shows no error.
     */
    public void formatOnFocusLost(EditText editText, boolean isFirstName) {
        if (editText.getText() != null && !editText.getText().toString().isEmpty()) {
            String input = editText.getText().toString();
            editText.setText(new Translator(Schemas.YANDEX_MONEY).translate(input));
            editText.setText(formatName(editText.getText().toString(), isFirstName));
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_create_character);
        ButterKnife.bind(this);

        for (TextView view : gradientViews) {
            // 0x66FFFFFF is white with alpha 0x66 (about 40% opacity), so each label gets a
            // gradient between opaque and translucent white.
            UiUtils.applyGradient(view, Color.WHITE, 0x66FFFFFF);
        }

        UiUtils.setAnimatedClickListener(femaleSkinIcon, new CharacterCreatorSexListener(this));
        UiUtils.setAnimatedClickListener(manSkinIcon, new CharacterManSkinListener(this));
        UiUtils.setAnimatedClickListener(nextButton, new CharacterCreatorSubmitListener(this));
        UiUtils.setAnimatedClickListener(characterHelpButton, new CharacterRulesListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        LauncherManager.getInstance().state = LauncherManager.Screen.CREATE_CHARACTER;
    }

    @Override
    public void onStart() {
        super.onStart();
        UiUtils.playRawVideo(this, backgroundVideo, R.raw.snow_bg);
    }

    /**
     * A name shorter than two characters triggers a long error toast and comes back unchanged.
     * Otherwise the first character is upper-cased if it was lower-case and every later character
     * is lower-cased, e.g. "iVAN" becomes "Ivan" and "mc" becomes "Mc".
     */
    public String formatName(String name, boolean isFirstName) {
        if (name.length() < 2) {
            // The messages say, in Russian, that the first name or the surname must be at least
            // two characters long.
            String errorMessage = isFirstName ? "Длина имени должна быть не меньше двух символов" : "Длина фамилии должна быть не меньше двух символов";
            Toasty.error(this, errorMessage, Toast.LENGTH_LONG).show();
            return name;
        }

        StringBuilder formattedName = new StringBuilder(name);
        char first = name.charAt(0);

        if (Character.isLowerCase(first)) {
            formattedName.setCharAt(0, Character.toUpperCase(first));
        }

        for (int i = 1; i < name.length(); i++) {
            formattedName.setCharAt(i, Character.toLowerCase(name.charAt(i)));
        }
        return formattedName.toString();
    }

    @OnClick
    public void clickBackButton(View view) {
        UiUtils.animateClick(view, new CharacterBackListener(this));
    }

}
