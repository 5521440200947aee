/*
 * Wires the character-creation screen's views into a CharacterCreatorMenuActivity. The constructor
 * looks up each required view by id under the given root, casts it to the target field's type and
 * assigns it. It then attaches listeners that forward editor actions, focus changes and debounced
 * clicks to the activity's methods. It must run after the activity's layout is inflated, since a
 * missing id or a wrong view type makes the Utils lookups fail. The text views used for gradient
 * styling are gathered last into one list.
 */
package com.telvinia.launcher.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvinia.cr.R;

public class CharacterCreatorMenuActivity_ViewBinding implements Unbinder {
    /**
     * Hold the first-name field, last-name field and back button after binding, so each view that
     * carries a listener stays reachable from this object.
     */
    public View characterFirstnameView;
    public View characterLastnameView;
    public View backButtonView;

    public CharacterCreatorMenuActivity_ViewBinding(final CharacterCreatorMenuActivity target, View view) {
        target.backgroundVideo = (VideoView) Utils.castView(Utils.findRequiredView(view, R.id.background_video, "field 'backgroundVideo'"), R.id.background_video, "field 'backgroundVideo'", VideoView.class);
        target.manSkinIcon = (AppCompatImageView) Utils.castView(Utils.findRequiredView(view, R.id.character_man_icon, "field 'manSkinIcon'"), R.id.character_man_icon, "field 'manSkinIcon'", AppCompatImageView.class);
        target.femaleSkinIcon = (AppCompatImageView) Utils.castView(Utils.findRequiredView(view, R.id.character_female_icon, "field 'femaleSkinIcon'"), R.id.character_female_icon, "field 'femaleSkinIcon'", AppCompatImageView.class);
        target.nextButton = (AppCompatImageButton) Utils.castView(Utils.findRequiredView(view, R.id.character_next_button, "field 'nextButton'"), R.id.character_next_button, "field 'nextButton'", AppCompatImageButton.class);
        target.characterHelpButton = (AppCompatImageView) Utils.castView(Utils.findRequiredView(view, R.id.select_character_help, "field 'characterHelpButton'"), R.id.select_character_help, "field 'characterHelpButton'", AppCompatImageView.class);
        // One lookup serves three bindings: the EditText field, its editor-action listener and its
        // focus listener. The description string names all three, so a failure message points at
        // each use.
        View view2 = Utils.findRequiredView(view, R.id.character_firstname, "field 'characterFirstnameEdit', method 'firstnameChangeListener', and method 'firstnameChangeFocusListener'");
        target.characterFirstnameEdit = (AppCompatEditText) Utils.castView(view2, R.id.character_firstname, "field 'characterFirstnameEdit'", AppCompatEditText.class);
        characterFirstnameView = view2;
        ((TextView) view2).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The activity's boolean is returned to TextView, which treats true as the action
                // being consumed, so the default handling for that keyboard action is skipped.
                return target.firstnameChangeListener(Utils.castParam(textView, "onEditorAction", 0, "firstnameChangeListener", 0, EditText.class), actionId, event);
            }
        });
        view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // castParam checks that the view is an EditText before the activity method
                // receives it, so a layout that gives this id another view type fails here rather
                // than inside the activity.
                target.firstnameChangeFocusListener(Utils.castParam(v, "onFocusChange", 0, "firstnameChangeFocusListener", 0, EditText.class), hasFocus);
            }
        });

        // view2 is reused for the last-name field; the first-name view is already saved in
        // characterFirstnameView, so overwriting the local loses nothing.
        view2 = Utils.findRequiredView(view, R.id.character_lastname, "field 'characterLastnameEdit', method 'lastnameChangeListener', and method 'lastnameChangeFocusListener'");
        target.characterLastnameEdit = (AppCompatEditText) Utils.castView(view2, R.id.character_lastname, "field 'characterLastnameEdit'", AppCompatEditText.class);
        characterLastnameView = view2;
        ((TextView) view2).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.lastnameChangeListener(Utils.castParam(textView, "onEditorAction", 0, "lastnameChangeListener", 0, EditText.class), actionId, event);
            }
        });
        view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.lastnameChangeFocusListener(Utils.castParam(v, "onFocusChange", 0, "lastnameChangeFocusListener", 0, EditText.class), hasFocus);
            }
        });

        // The back button has no field in the activity; it is bound only for its click handler,
        // hence the method-only description.
        view2 = Utils.findRequiredView(view, R.id.select_character_back_button, "method 'clickBackButton'");
        backButtonView = view2;
        // DebouncingOnClickListener ignores further taps until its re-enable step has been posted
        // to the main thread, so a rapid double tap calls clickBackButton once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBackButton(v);
            }
        });
        // Collects five TextViews in this order: header, first-name help, last-name help, gender
        // help and next help. listFilteringNull drops null entries, though findRequiredView has
        // already failed on any missing view.
        target.gradientViews = Utils.listFilteringNull(Utils.castView(Utils.findRequiredView(view, R.id.select_character_header, "field 'gradientViews'"), R.id.select_character_header, "field 'gradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(view, R.id.character_firstname_help, "field 'gradientViews'"), R.id.character_firstname_help, "field 'gradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(view, R.id.character_lastname_help, "field 'gradientViews'"), R.id.character_lastname_help, "field 'gradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(view, R.id.character_gender_help, "field 'gradientViews'"), R.id.character_gender_help, "field 'gradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(view, R.id.next_help, "field 'gradientViews'"), R.id.next_help, "field 'gradientViews'", TextView.class));
    }

    /**
     * Satisfies the Unbinder contract; the fields and listeners set by the constructor stay
     * attached to the activity.
     */
    @Override
    public void unbind() {
        // Views stay bound; nothing to release.
    }
}
