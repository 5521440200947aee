/*
 * A launcher settings screen that stores three switch toggles in PrefsStore's SharedPreferences,
 * starts a game-version request, and shows one settings tab at a time by swapping tab drawables
 * and toggling visibility. It also starts nickname changes and social account linking through
 * listener objects passed to UiUtils.animateClick. onCreate binds views, seeds the switches from
 * stored prefs and hides every panel except the account group. onResume reloads the nickname and
 * the three link statuses from SessionManager into both the provider buttons and loginStatuses.
 * The click handlers then use loginStatuses to decide whether a provider may still be linked.
 */
package com.telvinia.launcher.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.dialog.endless.EndlessScreenDialog;
import app.launcher.LauncherManager;
import app.net.request.dev.DevGameVersionRequest;
import app.net.request.release.GameVersionRequest;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.DiscordLinkListener;
import app.ui.listeners2.ForceRecheckListener;
import app.ui.listeners2.GoogleLoginListener;
import app.ui.listeners2.NameUpdateCallback;
import app.ui.listeners2.NicknameSubmitListener;
import app.ui.listeners2.SettingsBackListener;
import app.ui.listeners2.SettingsSelectionCallback;
import app.ui.listeners2.VkLinkListener;
import app.launcher.tasks.ImeDoneListener;
import app.launcher.tasks.PrefsStore;
import app.launcher.tasks.UiUtils;
import app.ui.util.GrandWorkUtils;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.telvinia.cr.R;
import com.telvinia.launcher.utils.SessionManager;
import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsMenuActivity extends BaseActivity
{
   /**
    * Keys for loginStatuses; startAuthorization and updateProviderButton each branch on all three
    * values.
    */
   public enum LoginProvider
   {
      VK, DISCORD, GOOGLE
   }

   /**
    * Filled only in onResume, so before the first resume every lookup returns null, and the
    * provider click handlers treat null like a linked account and do nothing.
    */
   public Map<LoginProvider, Boolean> loginStatuses = new HashMap<>();

   /**
    * These three headings all get the same white-to-translucent-white gradient in onCreate;
    * change_login_help is also bound on its own to changeLoginHelpTextView.
    */
   @BindViews({
         R.id.settings_header,
         R.id.change_login_help,
         R.id.social_media_help
   })
   public List<TextView> whiteGradientViews;

   @BindView(R.id.background_video)
   public VideoView backgroundVideo;

   @BindView(R.id.change_login_help)
   public TextView changeLoginHelpTextView;

   @BindView(R.id.button_vk)
   public AppCompatImageView vkButton;

   @BindView(R.id.button_discord)
   public AppCompatImageView discordButton;

   @BindView(R.id.button_google)
   public AppCompatImageView googleButton;

   @BindView(R.id.menu_account_tab)
   public AppCompatImageView menuAccountTab;

   @BindView(R.id.menu_graphics_tab)
   public AppCompatImageView menuGraphicsTab;

   @BindView(R.id.menu_sound_tab)
   public AppCompatImageView menuSoundTab;

   @BindView(R.id.menu_game_tab)
   public AppCompatImageView menuGameTab;

   @BindView(R.id.menu_common_tab)
   public AppCompatImageView menuCommonTab;

   @BindView(R.id.account_edit_text)
   public AppCompatEditText accountEditText;

   @BindView(R.id.game_settings_scroll)
   public ScrollView gameSettingsScroll;

   @BindView(R.id.graphics_settings_scroll)
   public ScrollView graphicsSettingsScroll;

   @BindView(R.id.sound_settings_scroll)
   public ScrollView soundSettingsScroll;

   @BindView(R.id.sound_settings_layout)
   public LinearLayout soundSettings;

   @BindView(R.id.graphics_settings_layout)
   public LinearLayout graphicsSettings;

   @BindView(R.id.game_settings_layout)
   public LinearLayout gameSettings;

   @BindView(R.id.menu_account_group)
   public Group menuAccountGroup;

   @BindView(R.id.menu_common_group)
   public Group menuCommonGroup;

   @BindView(R.id.fullscreen_settings_switch)
   public SwitchCompat fullscreenSettingsSwitch;

   /**
    * Runs on user toggles and also when onCreate calls setChecked with a stored value that differs
    * from the switch's current state.
    */
   @OnCheckedChanged(R.id.fullscreen_settings_switch)
   public void fullscreenSwitch(boolean isChecked)
   {
      PrefsStore prefs = PrefsStore.getInstance();
      // apply() updates the in-memory preferences at once and writes to disk in the background, so
      // a later getBoolean sees the new value right away.
      SharedPreferences.Editor e = prefs.prefs.edit();
      e.putBoolean("use_fullscreen", isChecked);
      e.apply();

      // isPressed is true only while the user is touching the switch, so the programmatic
      // setChecked in onCreate stores the value without opening the dialog.
      if (fullscreenSettingsSwitch.isPressed())
      {
         new EndlessScreenDialog().show(getSupportFragmentManager(), "endless");
      }
   }

   @BindView(R.id.show_fps_switch)
   public SwitchCompat showFpsSwitch;

   /**
    * Only stores the flag; nothing else in this screen reads show_fps.
    */
   @OnCheckedChanged(R.id.show_fps_switch)
   public void checkFpsSwitch(boolean isChecked)
   {
      PrefsStore prefs = PrefsStore.getInstance();
      SharedPreferences.Editor e = prefs.prefs.edit();
      e.putBoolean("show_fps", isChecked);
      e.apply();
   }

   @BindView(R.id.version_type_settings_switch)
   public SwitchCompat versionTypeSettingsSwitch;

   /**
    * The binder casts the switch that fired and passes it in, so isPressed is checked on that
    * switch rather than on the field.
    */
   @OnCheckedChanged(R.id.version_type_settings_switch)
   public void versionTypeSwitch(boolean isChecked, SwitchCompat switchCompat)
   {
      PrefsStore prefs = PrefsStore.getInstance();
      SharedPreferences.Editor e = prefs.prefs.edit();
      // Only the stored preference changes here; LauncherManager.useDevVersion, which onCreate
      // uses to pick the version request, is not touched, hence the toast asking for a restart.
      e.putBoolean("use_dev_version", isChecked);
      e.apply();

      if (switchCompat.isPressed())
      {
         Toasty.success(this, "Перезайдите в приложение для применения изменений!", Toast.LENGTH_SHORT, true).show();
      }
   }

   @BindView(R.id.game_version_info)
   public TextView gameVersionInfo;

   @BindView(R.id.version_type_settings_layout)
   public LinearLayout versionTypeSettingsLayout;

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.launcher_settings);
      // Must run before any bound field is used, since every @BindView field stays null until
      // ButterKnife.bind assigns it.
      ButterKnife.bind(this);
      for (TextView v : whiteGradientViews)
      {
         UiUtils.applyGradient(v, Color.WHITE, 0x66FFFFFF);
      }

      // ImeDoneListener is attached before the nickname is filled in onResume, so it already
      // handles the first IME action.
      accountEditText.setOnEditorActionListener(new ImeDoneListener());
      // Placeholder shown until the version request's callback replaces the text.
      gameVersionInfo.setText("...");
      // The dev and release requests differ in both packet class and callback class, and the
      // branch follows the static LauncherManager flag, not the use_dev_version preference.
      if (LauncherManager.useDevVersion)
      {
         DevGameVersionRequest request = (DevGameVersionRequest) GrandWorkUtils.createPacket(DevGameVersionRequest.class);
         request.execute(new SettingsSelectionCallback(this));
      } else
      {
         GameVersionRequest request = (GameVersionRequest) GrandWorkUtils.createPacket(GameVersionRequest.class);
         request.execute(new NameUpdateCallback(this));
      }

      // The initial state matches clickMenuAccountTab's panels: every scroll panel and the common
      // group are hidden, so only the account group is visible. The tab drawables keep their
      // layout values.
      soundSettingsScroll.setVisibility(View.GONE);
      gameSettingsScroll.setVisibility(View.GONE);
      graphicsSettingsScroll.setVisibility(View.GONE);
      menuCommonGroup.setVisibility(View.GONE);

      // Each default of false matches an unset preference, so on first launch all three switches
      // start unchecked.
      PrefsStore prefs = PrefsStore.getInstance();
      fullscreenSettingsSwitch.setChecked(prefs.prefs.getBoolean("use_fullscreen", false));
      showFpsSwitch.setChecked(prefs.prefs.getBoolean("show_fps", false));
      versionTypeSettingsSwitch.setChecked(prefs.prefs.getBoolean("use_dev_version", false));
      // When LauncherManager reports no dev server, the version-type row is given zero width and
      // height in place of a visibility change. The cast requires that row's parent to be a
      // ConstraintLayout, and it throws ClassCastException otherwise.
      if (!LauncherManager.devServerAvailable)
      {
         ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) versionTypeSettingsLayout.getLayoutParams();
         layoutParams.height = 0;
         layoutParams.width = 0;
         versionTypeSettingsLayout.setLayoutParams(layoutParams);
      }
   }

   /**
    * Like the other button handlers, this only plays the click animation and hands the real action
    * to the listener object.
    */
   @OnClick(R.id.settings_back_button)
   public void clickBackButton(View v)
   {
      UiUtils.animateClick(v, new SettingsBackListener(this));
   }

   @OnClick(R.id.rechecking_files_button)
   public void clickRecheckingFilesButton(View v)
   {
      UiUtils.animateClick(v, new ForceRecheckListener(this));
   }

   /**
    * Sends the nickname on only when it differs from the session's userName. An empty field
    * compares as the empty string, and a null userName never matches, so the listener runs.
    */
   @OnClick(R.id.login_edit_button)
   public void clickLoginEditButton(View v)
   {
      String nickname = accountEditText.getText() == null ? "" : accountEditText.getText().toString();
      if (nickname.equals(SessionManager.getInstance().account.userName))
      {
         return;
      }
      UiUtils.animateClick(v, new NicknameSubmitListener(this, nickname));
   }

   /**
    * Boolean.FALSE.equals is false for both true and null, so the link flow starts only when the
    * account is known to be unlinked. Example: vkStatus false after onResume means a click reaches
    * VkLinkListener, while a linked account or a click before the first onResume does nothing.
    */
   @OnClick(R.id.button_vk)
   public void clickVkLoginButton(View v)
   {
      if (Boolean.FALSE.equals(loginStatuses.get(LoginProvider.VK)))
      {
         UiUtils.animateClick(v, new VkLinkListener(this));
      }
   }

   /**
    * Same rule as the VK button, applied to the DISCORD entry of loginStatuses.
    */
   @OnClick(R.id.button_discord)
   public void clickDiscordLoginButton(View v)
   {
      if (Boolean.FALSE.equals(loginStatuses.get(LoginProvider.DISCORD)))
      {
         UiUtils.animateClick(v, new DiscordLinkListener(this));
      }
   }

   /**
    * Same rule as the VK button, applied to the GOOGLE entry of loginStatuses.
    */
   @OnClick(R.id.button_google)
   public void clickGoogleLoginButton(View v)
   {
      if (Boolean.FALSE.equals(loginStatuses.get(LoginProvider.GOOGLE)))
      {
         UiUtils.animateClick(v, new GoogleLoginListener(this));
      }
   }

   @Override
   public void onStart()
   {
      super.onStart();
      // Restarted on every onStart, so the background video resumes after the screen returns from
      // another activity.
      UiUtils.playRawVideo(this,backgroundVideo, R.raw.snow_bg);
   }

   /**
    * Re-reads the session on each resume so that a nickname or link changed on an auth screen
    * shows up as soon as this screen is back in front.
    */
   @Override
   public void onResume()
   {
      super.onResume();

      accountEditText.setText(SessionManager.getInstance().account.userName);

      boolean vkStatus = SessionManager.getInstance().account.vkStatus;
      boolean googleStatus = SessionManager.getInstance().account.googleStatus;
      boolean discordStatus = SessionManager.getInstance().account.discordStatus;

      // The button images and the loginStatuses map are filled from the same three booleans, so
      // what a button shows always matches how its click is handled.
      updateProviderButton(LoginProvider.VK, vkStatus);
      updateProviderButton(LoginProvider.GOOGLE, googleStatus);
      updateProviderButton(LoginProvider.DISCORD, discordStatus);

      loginStatuses.put(LoginProvider.VK, vkStatus);
      loginStatuses.put(LoginProvider.GOOGLE, googleStatus);
      loginStatuses.put(LoginProvider.DISCORD, discordStatus);

      // Marks this screen as the launcher's current state each time it comes to the foreground.
      LauncherManager.getInstance().state = LauncherManager.Screen.SETTINGS;
   }

   /**
    * Each tab handler sets all five tab drawables and all five panels, so the outcome does not
    * depend on which tab was open before. The selected tab gets its "_en" drawable and the others
    * get "_dis".
    */
   @OnClick(R.id.menu_account_tab)
   public void clickMenuAccountTab()
   {
      menuAccountTab.setImageResource(R.drawable.launcher_settings_account_en);
      menuGraphicsTab.setImageResource(R.drawable.launcher_settings_graphics_dis);
      menuSoundTab.setImageResource(R.drawable.launcher_settings_sound_dis);
      menuGameTab.setImageResource(R.drawable.launcher_settings_game_dis);
      menuCommonTab.setImageResource(R.drawable.launcher_settings_common_dis);
      menuAccountGroup.setVisibility(View.VISIBLE);
      menuCommonGroup.setVisibility(View.GONE);
      soundSettingsScroll.setVisibility(View.GONE);
      graphicsSettingsScroll.setVisibility(View.GONE);
      gameSettingsScroll.setVisibility(View.GONE);
   }

   /**
    * Shows only menuCommonGroup; the account group and all scroll panels are hidden.
    */
   @OnClick(R.id.menu_common_tab)
   public void clickMenuCommonTab()
   {
      menuAccountTab.setImageResource(R.drawable.launcher_settings_account_dis);
      menuGraphicsTab.setImageResource(R.drawable.launcher_settings_graphics_dis);
      menuSoundTab.setImageResource(R.drawable.launcher_settings_sound_dis);
      menuGameTab.setImageResource(R.drawable.launcher_settings_game_dis);
      menuCommonTab.setImageResource(R.drawable.launcher_settings_common_en);
      menuAccountGroup.setVisibility(View.GONE);
      menuCommonGroup.setVisibility(View.VISIBLE);
      soundSettingsScroll.setVisibility(View.GONE);
      graphicsSettingsScroll.setVisibility(View.GONE);
      gameSettingsScroll.setVisibility(View.GONE);
   }

   /**
    * Shows only the graphics scroll panel.
    */
   @OnClick(R.id.menu_graphics_tab)
   public void clickMenuGraphicsTab()
   {
      menuAccountTab.setImageResource(R.drawable.launcher_settings_account_dis);
      menuGraphicsTab.setImageResource(R.drawable.launcher_settings_graphics_en);
      menuSoundTab.setImageResource(R.drawable.launcher_settings_sound_dis);
      menuGameTab.setImageResource(R.drawable.launcher_settings_game_dis);
      menuCommonTab.setImageResource(R.drawable.launcher_settings_common_dis);
      menuAccountGroup.setVisibility(View.GONE);
      menuCommonGroup.setVisibility(View.GONE);
      soundSettingsScroll.setVisibility(View.GONE);
      graphicsSettingsScroll.setVisibility(View.VISIBLE);
      gameSettingsScroll.setVisibility(View.GONE);
   }

   /**
    * Shows only the sound scroll panel.
    */
   @OnClick(R.id.menu_sound_tab)
   public void clickMenuSoundTab()
   {
      menuAccountTab.setImageResource(R.drawable.launcher_settings_account_dis);
      menuGraphicsTab.setImageResource(R.drawable.launcher_settings_graphics_dis);
      menuSoundTab.setImageResource(R.drawable.launcher_settings_sound_en);
      menuGameTab.setImageResource(R.drawable.launcher_settings_game_dis);
      menuCommonTab.setImageResource(R.drawable.launcher_settings_common_dis);
      menuAccountGroup.setVisibility(View.GONE);
      menuCommonGroup.setVisibility(View.GONE);
      soundSettingsScroll.setVisibility(View.VISIBLE);
      graphicsSettingsScroll.setVisibility(View.GONE);
      gameSettingsScroll.setVisibility(View.GONE);
   }

   /**
    * Opens the auth screen for the provider with type "update". The final true argument to
    * startScreen is the same for all three providers.
    */
   public void startAuthorization(LoginProvider provider)
   {
      if (provider == LoginProvider.VK)
      {
         Bundle bundle = new Bundle();
         bundle.putString("type", "update");
         // VK and GOOGLE pass isReturnToPreviousActivity true, while DISCORD passes false.
         bundle.putBoolean("isReturnToPreviousActivity", true);
         LauncherManager.getInstance().startScreen(this, LauncherManager.Screen.VK_AUTH, bundle, true);
      } else if (provider == LoginProvider.DISCORD)
      {
         Bundle bundle = new Bundle();
         bundle.putString("type", "update");
         bundle.putBoolean("isReturnToPreviousActivity", false);
         LauncherManager.getInstance().startScreen(this, LauncherManager.Screen.DISCORD_AUTH, bundle, true);
      } else if (provider == LoginProvider.GOOGLE)
      {
         Bundle bundle = new Bundle();
         bundle.putString("type", "update");
         bundle.putBoolean("isReturnToPreviousActivity", true);
         LauncherManager.getInstance().startScreen(this, LauncherManager.Screen.GOOGLE_AUTH, bundle, true);
      }
   }

   /**
    * Linked providers get the "bonus_en" button art and unlinked ones the plain button. Any enum
    * value outside the three branches leaves every button unchanged.
    */
   public void updateProviderButton(LoginProvider provider, boolean linked)
   {
      if (linked)
      {
         if (provider == LoginProvider.VK)
         {
            vkButton.setImageResource(R.drawable.launcher_vk_bonus_en_button);
         } else if (provider == LoginProvider.DISCORD)
         {
            discordButton.setImageResource(R.drawable.launcher_discord_bonus_en_button);
         } else if (provider == LoginProvider.GOOGLE)
         {
            googleButton.setImageResource(R.drawable.launcher_google_bonus_en_button);
         }
      } else
      {
         if (provider == LoginProvider.VK)
         {
            vkButton.setImageResource(R.drawable.launcher_vk_button);
         } else if (provider == LoginProvider.DISCORD)
         {
            discordButton.setImageResource(R.drawable.launcher_discord_button);
         } else if (provider == LoginProvider.GOOGLE)
         {
            googleButton.setImageResource(R.drawable.launcher_google_button);
         }
      }
   }

   /**
    * Example: setVersionInfo("42", true) shows "ВЕРСИЯ КЛИЕНТА(DEV): 1.58-grand-1.58, ВЕРСИЯ
    * СБОРКИ(DEV): 42". The client part is fixed text, and only the build part comes from
    * currentVersion.
    */
   public void setVersionInfo(String currentVersion, boolean isUsingDev)
   {
      // The build label follows the same dev/release switch as the client label, so both halves of
      // the text always agree.
      String clientVersion = (isUsingDev ? "ВЕРСИЯ КЛИЕНТА(DEV): " : "ВЕРСИЯ КЛИЕНТА: ") + "1.58-grand-1.58";
      String buildLabel = isUsingDev ? ", ВЕРСИЯ СБОРКИ(DEV): " : ", ВЕРСИЯ СБОРКИ: ";
      gameVersionInfo.setText(clientVersion + buildLabel + currentVersion);
   }
}
