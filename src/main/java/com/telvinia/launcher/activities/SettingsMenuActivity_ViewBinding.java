/*
 * Connects SettingsMenuActivity's view fields and handler methods to the views of its layout. The
 * constructor finds each required view by id, casts it into the activity's field, and attaches
 * click or checked-change listeners that call back into the activity. Every view that got a
 * listener is kept in a field of this object so that unbind can detach it. unbind nulls the
 * activity's view fields and removes those listeners, and it may run only once.
 */
package com.telvinia.launcher.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvinia.cr.R;

public class SettingsMenuActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that to reject a second call.
   */
  private SettingsMenuActivity target;

  /**
   * Kept only so that unbind can remove this button's click listener.
   */
  public View vkButtonView;

  public View discordButtonView;

  public View googleButtonView;

  public View menuAccountTabView;

  public View menuGraphicsTabView;

  public View menuSoundTabView;

  public View menuCommonTabView;

  /**
   * Switch views are kept so that unbind can clear their checked-change listeners.
   */
  public View fullscreenSwitchView;

  public View showFpsSwitchView;

  public View versionTypeSwitchView;

  public View backButtonView;

  public View loginEditButtonView;

  public View recheckingFilesButtonView;

  /**
   * findRequiredView throws when an id is missing from source, and castView throws when the view
   * has a different type, so a layout without one of these ids fails here rather than later with a
   * null field.
   */
  public SettingsMenuActivity_ViewBinding(final SettingsMenuActivity target, View source) {
    this.target = target;

    View view;
    target.backgroundVideo = Utils.castView(Utils.findRequiredView(source, R.id.background_video, "field 'backgroundVideo'"), R.id.background_video, "field 'backgroundVideo'", VideoView.class);
    target.changeLoginHelpTextView = Utils.castView(Utils.findRequiredView(source, R.id.change_login_help, "field 'changeLoginHelpTextView'"), R.id.change_login_help, "field 'changeLoginHelpTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_vk, "field 'vkButton' and method 'clickVkLoginButton'");
    target.vkButton = Utils.castView(view, R.id.button_vk, "field 'vkButton'", AppCompatImageView.class);
    vkButtonView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run again, so a quick double tap starts an action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVkLoginButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_discord, "field 'discordButton' and method 'clickDiscordLoginButton'");
    target.discordButton = Utils.castView(view, R.id.button_discord, "field 'discordButton'", AppCompatImageView.class);
    discordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDiscordLoginButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_google, "field 'googleButton' and method 'clickGoogleLoginButton'");
    target.googleButton = Utils.castView(view, R.id.button_google, "field 'googleButton'", AppCompatImageView.class);
    googleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGoogleLoginButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_account_tab, "field 'menuAccountTab' and method 'clickMenuAccountTab'");
    target.menuAccountTab = Utils.castView(view, R.id.menu_account_tab, "field 'menuAccountTab'", AppCompatImageView.class);
    menuAccountTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMenuAccountTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_graphics_tab, "field 'menuGraphicsTab' and method 'clickMenuGraphicsTab'");
    target.menuGraphicsTab = Utils.castView(view, R.id.menu_graphics_tab, "field 'menuGraphicsTab'", AppCompatImageView.class);
    menuGraphicsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMenuGraphicsTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sound_tab, "field 'menuSoundTab' and method 'clickMenuSoundTab'");
    target.menuSoundTab = Utils.castView(view, R.id.menu_sound_tab, "field 'menuSoundTab'", AppCompatImageView.class);
    menuSoundTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMenuSoundTab();
      }
    });
    // The game tab is bound as a field only; no click listener is attached, so tapping it does not
    // switch panels.
    target.menuGameTab = Utils.castView(Utils.findRequiredView(source, R.id.menu_game_tab, "field 'menuGameTab'"), R.id.menu_game_tab, "field 'menuGameTab'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_common_tab, "field 'menuCommonTab' and method 'clickMenuCommonTab'");
    target.menuCommonTab = Utils.castView(view, R.id.menu_common_tab, "field 'menuCommonTab'", AppCompatImageView.class);
    menuCommonTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMenuCommonTab();
      }
    });
    target.accountEditText = Utils.castView(Utils.findRequiredView(source, R.id.account_edit_text, "field 'accountEditText'"), R.id.account_edit_text, "field 'accountEditText'", AppCompatEditText.class);
    target.gameSettingsScroll = Utils.castView(Utils.findRequiredView(source, R.id.game_settings_scroll, "field 'gameSettingsScroll'"), R.id.game_settings_scroll, "field 'gameSettingsScroll'", ScrollView.class);
    target.graphicsSettingsScroll = Utils.castView(Utils.findRequiredView(source, R.id.graphics_settings_scroll, "field 'graphicsSettingsScroll'"), R.id.graphics_settings_scroll, "field 'graphicsSettingsScroll'", ScrollView.class);
    target.soundSettingsScroll = Utils.castView(Utils.findRequiredView(source, R.id.sound_settings_scroll, "field 'soundSettingsScroll'"), R.id.sound_settings_scroll, "field 'soundSettingsScroll'", ScrollView.class);
    target.soundSettings = Utils.castView(Utils.findRequiredView(source, R.id.sound_settings_layout, "field 'soundSettings'"), R.id.sound_settings_layout, "field 'soundSettings'", LinearLayout.class);
    target.graphicsSettings = Utils.castView(Utils.findRequiredView(source, R.id.graphics_settings_layout, "field 'graphicsSettings'"), R.id.graphics_settings_layout, "field 'graphicsSettings'", LinearLayout.class);
    target.gameSettings = Utils.castView(Utils.findRequiredView(source, R.id.game_settings_layout, "field 'gameSettings'"), R.id.game_settings_layout, "field 'gameSettings'", LinearLayout.class);
    target.menuAccountGroup = Utils.castView(Utils.findRequiredView(source, R.id.menu_account_group, "field 'menuAccountGroup'"), R.id.menu_account_group, "field 'menuAccountGroup'", Group.class);
    target.menuCommonGroup = Utils.castView(Utils.findRequiredView(source, R.id.menu_common_group, "field 'menuCommonGroup'"), R.id.menu_common_group, "field 'menuCommonGroup'", Group.class);
    // The switches use plain OnCheckedChangeListener with no debouncing, so they also fire on
    // setChecked calls; the activity's isPressed checks tell those apart from user touches.
    view = Utils.findRequiredView(source, R.id.fullscreen_settings_switch, "field 'fullscreenSettingsSwitch' and method 'fullscreenSwitch'");
    target.fullscreenSettingsSwitch = Utils.castView(view, R.id.fullscreen_settings_switch, "field 'fullscreenSettingsSwitch'", SwitchCompat.class);
    fullscreenSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.fullscreenSwitch(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_fps_switch, "field 'showFpsSwitch' and method 'checkFpsSwitch'");
    target.showFpsSwitch = Utils.castView(view, R.id.show_fps_switch, "field 'showFpsSwitch'", SwitchCompat.class);
    showFpsSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkFpsSwitch(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_type_settings_switch, "field 'versionTypeSettingsSwitch' and method 'versionTypeSwitch'");
    target.versionTypeSettingsSwitch = Utils.castView(view, R.id.version_type_settings_switch, "field 'versionTypeSettingsSwitch'", SwitchCompat.class);
    versionTypeSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // castParam checks that the CompoundButton that fired is a SwitchCompat before handing it
        // to versionTypeSwitch as its second argument.
        target.versionTypeSwitch(isChecked, Utils.castParam(button, "onCheckedChanged", 0, "versionTypeSwitch", 1, SwitchCompat.class));
      }
    });
    target.gameVersionInfo = Utils.castView(Utils.findRequiredView(source, R.id.game_version_info, "field 'gameVersionInfo'"), R.id.game_version_info, "field 'gameVersionInfo'", TextView.class);
    target.versionTypeSettingsLayout = Utils.castView(Utils.findRequiredView(source, R.id.version_type_settings_layout, "field 'versionTypeSettingsLayout'"), R.id.version_type_settings_layout, "field 'versionTypeSettingsLayout'", LinearLayout.class);
    // These three buttons have no activity field and are looked up only to receive click
    // listeners.
    view = Utils.findRequiredView(source, R.id.settings_back_button, "method 'clickBackButton'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBackButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_edit_button, "method 'clickLoginEditButton'");
    loginEditButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoginEditButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechecking_files_button, "method 'clickRecheckingFilesButton'");
    recheckingFilesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRecheckingFilesButton(v);
      }
    });
    // listFilteringNull leaves out null entries, but all three lookups are required and throw
    // before returning null, so the list always holds three TextViews.
    target.whiteGradientViews = Utils.listFilteringNull(
        Utils.castView(Utils.findRequiredView(source, R.id.settings_header, "field 'whiteGradientViews'"), R.id.settings_header, "field 'whiteGradientViews'", TextView.class),
        Utils.castView(Utils.findRequiredView(source, R.id.change_login_help, "field 'whiteGradientViews'"), R.id.change_login_help, "field 'whiteGradientViews'", TextView.class),
        Utils.castView(Utils.findRequiredView(source, R.id.social_media_help, "field 'whiteGradientViews'"), R.id.social_media_help, "field 'whiteGradientViews'", TextView.class)
        );
  }

  @Override
  public void unbind() {
    SettingsMenuActivity target = this.target;
    // Clearing the target first makes any later unbind call throw here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy.
    target.backgroundVideo = null;
    target.changeLoginHelpTextView = null;
    target.vkButton = null;
    target.discordButton = null;
    target.googleButton = null;
    target.menuAccountTab = null;
    target.menuGraphicsTab = null;
    target.menuSoundTab = null;
    target.menuGameTab = null;
    target.menuCommonTab = null;
    target.accountEditText = null;
    target.gameSettingsScroll = null;
    target.graphicsSettingsScroll = null;
    target.soundSettingsScroll = null;
    target.soundSettings = null;
    target.graphicsSettings = null;
    target.gameSettings = null;
    target.menuAccountGroup = null;
    target.menuCommonGroup = null;
    target.fullscreenSettingsSwitch = null;
    target.showFpsSwitch = null;
    target.versionTypeSettingsSwitch = null;
    target.gameVersionInfo = null;
    target.versionTypeSettingsLayout = null;
    target.whiteGradientViews = null;

    // Removing each listener stops the views from holding the anonymous listeners, which reference
    // the activity through target.
    vkButtonView.setOnClickListener(null);
    vkButtonView = null;
    discordButtonView.setOnClickListener(null);
    discordButtonView = null;
    googleButtonView.setOnClickListener(null);
    googleButtonView = null;
    menuAccountTabView.setOnClickListener(null);
    menuAccountTabView = null;
    menuGraphicsTabView.setOnClickListener(null);
    menuGraphicsTabView = null;
    menuSoundTabView.setOnClickListener(null);
    menuSoundTabView = null;
    menuCommonTabView.setOnClickListener(null);
    menuCommonTabView = null;
    ((CompoundButton) fullscreenSwitchView).setOnCheckedChangeListener(null);
    fullscreenSwitchView = null;
    ((CompoundButton) showFpsSwitchView).setOnCheckedChangeListener(null);
    showFpsSwitchView = null;
    ((CompoundButton) versionTypeSwitchView).setOnCheckedChangeListener(null);
    versionTypeSwitchView = null;
    // The three button views without activity fields are cleared the same way as the bound ones.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    loginEditButtonView.setOnClickListener(null);
    loginEditButtonView = null;
    recheckingFilesButtonView.setOnClickListener(null);
    recheckingFilesButtonView = null;
  }
}
