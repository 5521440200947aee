/*
 * Binds the character-selection screen. The constructor looks up the video background and the
 * three slot background views into CharacterSelectorMenuActivity's fields. It attaches debounced
 * click listeners that call clickBackButton, clickRulesButton and clickComplaintsButton. Finally
 * it collects seven TextViews into gradientViews for onCreate to style. Slot taps are not wired
 * here; the activity's onResume installs touch listeners on the slot views.
 */
package com.telvinia.launcher.activities;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvinia.cr.R;

public class CharacterSelectorMenuActivity_ViewBinding implements Unbinder {
   /**
    * Views that carry this object's click listeners, kept so each stays reachable after the
    * constructor returns.
    */
   public View backButtonView;
   public View rulesButtonView;
   public View complaintsButtonView;

   public CharacterSelectorMenuActivity_ViewBinding(final CharacterSelectorMenuActivity target, View view) {
      target.backgroundVideo = (VideoView)Utils.castView(Utils.findRequiredView(view, R.id.background_video, "field 'backgroundVideo'"), R.id.background_video, "field 'backgroundVideo'", VideoView.class);
      target.characterBack1 = (AppCompatImageView)Utils.castView(Utils.findRequiredView(view, R.id.create_character_back1, "field 'characterBack1'"), R.id.create_character_back1, "field 'characterBack1'", AppCompatImageView.class);
      target.characterBack2 = (AppCompatImageView)Utils.castView(Utils.findRequiredView(view, R.id.create_character_back2, "field 'characterBack2'"), R.id.create_character_back2, "field 'characterBack2'", AppCompatImageView.class);
      target.characterBack3 = (AppCompatImageView)Utils.castView(Utils.findRequiredView(view, R.id.create_character_back3, "field 'characterBack3'"), R.id.create_character_back3, "field 'characterBack3'", AppCompatImageView.class);
      // The back, rules and complaints buttons have no activity fields; they are looked up only so
      // that listeners can be attached.
      backButtonView = Utils.findRequiredView(view, R.id.create_character_back_button, "method 'clickBackButton'");
      backButtonView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            // Passes the tapped view on, because clickBackButton hands it to the click animation.
            target.clickBackButton(v);
         }
      });
      rulesButtonView = Utils.findRequiredView(view, R.id.rules_button, "method 'clickRulesButton'");
      rulesButtonView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.clickRulesButton();
         }
      });
      complaintsButtonView = Utils.findRequiredView(view, R.id.complaints_button, "method 'clickComplaintsButton'");
      complaintsButtonView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.clickComplaintsButton();
         }
      });
      // The order is the header, then the three level backgrounds, then the three level labels.
      // onCreate applies the same gradient to each, and onResume restyles the level views per slot
      // afterwards.
      target.gradientViews = Utils.listFilteringNull(Utils.castView(Utils.findRequiredView(view, R.id.select_character_header, "field 'gradientViews'"), R.id.select_character_header, "field 'gradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(view, R.id.create_character_level_help1, "field 'gradientViews'"), R.id.create_character_level_help1, "field 'gradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(view, R.id.create_character_level_help2, "field 'gradientViews'"), R.id.create_character_level_help2, "field 'gradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(view, R.id.create_character_level_help3, "field 'gradientViews'"), R.id.create_character_level_help3, "field 'gradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(view, R.id.create_character_level1, "field 'gradientViews'"), R.id.create_character_level1, "field 'gradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(view, R.id.create_character_level2, "field 'gradientViews'"), R.id.create_character_level2, "field 'gradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(view, R.id.create_character_level3, "field 'gradientViews'"), R.id.create_character_level3, "field 'gradientViews'", TextView.class));
   }

   /**
    * Listeners set by the constructor stay on their views, and the activity keeps its bound
    * fields.
    */
   @Override
   public void unbind() {
      // Views stay bound; nothing to release.
   }
}
