/*
 * Shows up to three character slots for the server chosen in SessionManager and routes taps on
 * them. onResume fills characterInfos from CharacterManager's list, keeping only characters whose
 * serverId matches that server, and pads the rest with empty entries. It then styles each slot and
 * stores a tag on its background view: 0 for empty, 1 for playable, 2 for banned.
 * onCharacterSlotAction later reads that tag and applies the same server filter to pick the
 * character, then creates one, moves to spawn selection or opens reports. Views are bound in
 * onCreate before onResume reads them, and onActivityResult passes picked image URIs to
 * pendingImagePickCallback.
 */
package com.telvinia.launcher.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.util.GrandWorkUtils;
import app.client.core.network.NetworkClient;
import app.reports.scroll.UriListCallback;
import app.launcher.LauncherManager;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.CharacterSelectorBackClickListener;
import app.ui.listeners2.CharacterSelectorClickListener;
import app.ui.listeners2.CharacterSelectorCreateListener;
import app.ui.listeners2.CharacterSelectorOption1Listener;
import app.ui.listeners2.CharacterSelectorOption2Listener;
import app.launcher.ui.utils.ButtonTouchListener;
import app.launcher.tasks.UiUtils;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvinia.cr.R;
import com.telvinia.cr.report.GrandReportsMain;
import com.telvinia.launcher.utils.CharacterManager;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

public class CharacterSelectorMenuActivity extends BaseActivity {
   /**
    * Static reference assigned in onCreate to the most recently created instance; nothing in this
    * class resets it to null.
    */
   public static CharacterSelectorMenuActivity instance = null;

   /**
    * Receives the result of the image pick handled in onActivityResult for request code 2022;
    * while it is null, those results are dropped.
    */
   public UriListCallback pendingImagePickCallback = null;
   /**
    * After onResume finds a character list, this holds exactly three entries: matching characters
    * first in list order, then placeholders with isNotCreated true. Index i drives the views of
    * slot i+1.
    */
   public MenuCharacterInfo[] characterInfos = new MenuCharacterInfo[3];

   @BindView(R.id.background_video)
   public VideoView backgroundVideo;

   @BindViews({R.id.select_character_header, R.id.create_character_level_help1, R.id.create_character_level_help2,
         R.id.create_character_level_help3, R.id.create_character_level1, R.id.create_character_level2,
         R.id.create_character_level3})
   public List<TextView> gradientViews;

   @BindView(R.id.create_character_back1)
   public AppCompatImageView characterBack1;

   @BindView(R.id.create_character_back2)
   public AppCompatImageView characterBack2;

   @BindView(R.id.create_character_back3)
   public AppCompatImageView characterBack3;

   /**
    * slot counts only characters on the selected server, in list order. This is the same order
    * onResume uses to fill the slots. If no character has that index, selectedCharacterId is left
    * unchanged.
    */
   public void onCharacterSlotAction(View sender, int slot) {
      // Untagged views are ignored. onResume tags every slot, with -1 at first, so a slot it has
      // processed always passes this check.
      if (sender.getTag() == null) {
         return;
      }
      int actualSlot = 0;
      for (CharacterManager.CharacterInfo ch : CharacterManager.getInstance().characters) {
         // Read again for each character; the value stays the same as long as selectedServer does
         // not change during the loop.
         int server = GameServerManager.servers.get(SessionManager.getInstance().selectedServer).server;
         if (ch.serverId == server) {
            // Example: characters A on server 5, B on server 7 and C on server 5, with server 5
            // selected and slot 1. A is slot 0, B is skipped and C is slot 1, so
            // selectedCharacterId becomes C.id.
            if (actualSlot == slot) {
               SessionManager.getInstance().selectedCharacterId = ch.id;
            }
            actualSlot++;
         }
      }
      // Slot tag: 0 = empty slot, 1 = playable character, 2 = banned character
      int tag = (Integer) sender.getTag();
      // A tag of -1 matches no branch, although the loop above may still have changed
      // selectedCharacterId.
      if (tag == 0) {
         UiUtils.animateClick(sender, new CharacterSelectorCreateListener(this));
      } else if (tag == 1) {
         GrandWorkUtils.reportEvent("click_select_character", null);
         LauncherManager.getInstance().showScreen(this, LauncherManager.Screen.SELECT_SPAWN);
      } else if (tag == 2) {
         // Banned slots open the reports screen with the same steps as clickComplaintsButton,
         // calling NetworkClient.init each time.
         NetworkClient.init(this);
         new GrandReportsMain(this);
      }
   }

   @OnClick
   public void clickComplaintsButton() {
      NetworkClient.init(this);
      new GrandReportsMain(this);
   }

   @Override
   public void onCreate(Bundle icicle) {
      super.onCreate(icicle);
      this.setContentView(R.layout.launcher_select_character);
      instance = this;
      // Binding must follow setContentView so that the views exist for lookup.
      ButterKnife.bind(this);
      for (TextView txt : gradientViews) {
         // The two arguments pair full alpha with 0x66 alpha of the same RGB, since -1 is
         // 0xFFFFFFFF.
         UiUtils.applyGradient(txt, -1, 0x66FFFFFF);
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // Touch handlers are reset on every resume. The loop below replaces them with
      // ButtonTouchListener for empty and banned slots, so only playable slots keep these
      // listeners.
      UiUtils.setImageWithTouch(characterBack1, R.drawable.launcher_character_back, R.drawable.launcher_character_back_en, new CharacterSelectorClickListener(this));
      UiUtils.setImageWithTouch(characterBack2, R.drawable.launcher_character_back, R.drawable.launcher_character_back_en, new CharacterSelectorOption1Listener(this));
      UiUtils.setImageWithTouch(characterBack3, R.drawable.launcher_character_back, R.drawable.launcher_character_back_en, new CharacterSelectorOption2Listener(this));
      // A null list means no character data is available. That case shows an error and returns to
      // the init screen instead of filling the slots.
      List<CharacterManager.CharacterInfo> characters = CharacterManager.getInstance().characters;
      if (characters != null) {
         int actualSlot = 0;
         for (CharacterManager.CharacterInfo ch : characters) {
            // Stops after three matches; any further characters on the same server get no slot.
            if (actualSlot >= 3) {
               break;
            }
            int server = GameServerManager.servers.get(SessionManager.getInstance().selectedServer).server;
            if (ch.serverId == server) {
               // A non-null banInfo marks the character as banned and supplies both display
               // strings; otherwise both strings stay null.
               boolean banned = ch.banInfo != null;
               characterInfos[actualSlot] = new MenuCharacterInfo(false, ch.userName, ch.level, ch.money, banned, banned ? ("ЗАБЛОКИРОВАН\nДО " + ch.banInfo.getBanTimeAsString()) : null, banned ? ("Администратор: " + ch.banInfo.banAdmin + "\nПричина: " + ch.banInfo.banReason) : null, ch.skinId);
               actualSlot++;
            }
         }
         // Example: two matching characters leave actualSlot at 2, so only index 2 becomes an
         // empty placeholder.
         for (; actualSlot < 3; actualSlot++) {
            characterInfos[actualSlot] = new MenuCharacterInfo(true, null, 0, 0, false, null, null, 0);
         }
         // -1 is a temporary tag; the loop below gives every slot 0, 1 or 2.
         characterBack1.setTag(Integer.valueOf(-1));
         characterBack2.setTag(Integer.valueOf(-1));
         characterBack3.setTag(Integer.valueOf(-1));
         // Apart from the backgrounds, slot views are looked up by id on each pass because only
         // the backgrounds are bound as fields.
         for (int i = 0; i < 3; i++) {
            MenuCharacterInfo character = characterInfos[i];
            AppCompatImageView back;
            AppCompatImageView icon;
            TextView levelLabel;
            TextView levelBackground;
            TextView infoLabel;
            TextView timeLabel;
            if (i == 0) {
               back = findViewById(R.id.create_character_back1);
               icon = findViewById(R.id.create_character_icon1);
               levelLabel = findViewById(R.id.create_character_level1);
               levelBackground = findViewById(R.id.create_character_level_help1);
               infoLabel = findViewById(R.id.create_character_blocked_text_1);
               timeLabel = findViewById(R.id.create_character_blocked_time_text_1);
            } else if (i == 1) {
               back = findViewById(R.id.create_character_back2);
               icon = findViewById(R.id.create_character_icon2);
               levelLabel = findViewById(R.id.create_character_level2);
               levelBackground = findViewById(R.id.create_character_level_help2);
               infoLabel = findViewById(R.id.create_character_blocked_text_2);
               timeLabel = findViewById(R.id.create_character_blocked_time_text_2);
            } else {
               back = findViewById(R.id.create_character_back3);
               icon = findViewById(R.id.create_character_icon3);
               levelLabel = findViewById(R.id.create_character_level3);
               levelBackground = findViewById(R.id.create_character_level_help3);
               infoLabel = findViewById(R.id.create_character_blocked_text_3);
               timeLabel = findViewById(R.id.create_character_blocked_time_text_3);
            }
            if (character.isNotCreated) {
               icon.setVisibility(View.INVISIBLE);
               levelLabel.setVisibility(View.INVISIBLE);
               levelBackground.setVisibility(View.INVISIBLE);
               infoLabel.setVisibility(View.INVISIBLE);
               timeLabel.setVisibility(View.INVISIBLE);
               back.setImageResource(R.drawable.launcher_character_new);
               // All three branches attach the same kind of listener, replacing the one set by
               // setImageWithTouch.
               if (back == characterBack1) {
                  back.setOnTouchListener(new ButtonTouchListener(back));
               } else if (back == characterBack2) {
                  back.setOnTouchListener(new ButtonTouchListener(back));
               } else if (back == characterBack3) {
                  back.setOnTouchListener(new ButtonTouchListener(back));
               }
               // Tag 0 makes onCharacterSlotAction start character creation for this slot.
               back.setTag(0);
            } else {
               icon.setVisibility(View.VISIBLE);
               levelLabel.setVisibility(View.VISIBLE);
               levelBackground.setVisibility(View.VISIBLE);
               infoLabel.setVisibility(View.VISIBLE);
               timeLabel.setVisibility(View.VISIBLE);
               // Pads single-digit levels to two characters: level 7 shows as 07, and level 12
               // shows as 12.
               levelLabel.setText(character.level >= 10 ? String.valueOf(character.level) : ("0" + character.level));
               // For banned characters, this nick-and-money text is replaced by the ban reason a
               // few lines below.
               infoLabel.setText(character.nick + "\n₽ " + GrandWorkUtils.formatRoundedNumber(character.money));
               int tag;
               // Banned slots are dimmed to 0.45 alpha and get recoloured level labels. The
               // playable branch resets every one of these values, because the same views are
               // reused on each resume.
               if (character.isBanned) {
                  back.setImageResource(R.drawable.launcher_character_blocked);
                  infoLabel.setVisibility(View.VISIBLE);
                  infoLabel.setText(character.banReasonString);
                  timeLabel.setText(character.banTimeString);
                  icon.setAlpha(0.45F);
                  back.setOnTouchListener(new ButtonTouchListener(back));
                  UiUtils.applyGradient(levelLabel, 0xFFD84359, 0x66D84359);
                  UiUtils.applyGradient(levelBackground, 0xFFD84359, 0x66D84359);
                  levelLabel.setAlpha(0.45F);
                  levelBackground.setAlpha(0.45F);
                  tag = 2;
               } else {
                  back.setImageResource(R.drawable.launcher_character_back);
                  timeLabel.setText("");
                  icon.setAlpha(1.0F);
                  UiUtils.applyGradient(levelLabel, -1, 0x66FFFFFF);
                  UiUtils.applyGradient(levelBackground, -1, 0x66FFFFFF);
                  levelLabel.setAlpha(1.0F);
                  levelBackground.setAlpha(1.0F);
                  tag = 1;
               }
               back.setTag(tag);
               // If the asset is missing, the icon keeps whatever image it showed before.
               Bitmap skin = UiUtils.loadAssetBitmap("inventory/skins/skin_" + character.skinId + ".png");
               if (skin != null) {
                  icon.setImageBitmap(skin);
               }
            }
         }
      } else {
         UiUtils.showError(this, "Ошибка получения информации о персонажах", true);
         LauncherManager.getInstance().showScreen(this, LauncherManager.Screen.INIT);
      }
      // The state is set even on the error path, after showScreen has been asked for the init
      // screen.
      LauncherManager.getInstance().state = LauncherManager.Screen.SELECT_CHARACTER;
   }

   @OnClick
   public void clickBackButton(View sender) {
      // Hands the tapped view and a back listener to animateClick rather than acting at once.
      UiUtils.animateClick(sender, new CharacterSelectorBackClickListener(this));
   }

   @OnClick
   public void clickRulesButton() {
      LauncherManager.getInstance().showScreen(this, LauncherManager.Screen.RULES);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 2022 is the request code handled for image picks; other codes get only the superclass
      // call.
      if (requestCode == 2022) {
         // -1 is Activity.RESULT_OK.
         if (resultCode == -1) {
            ArrayList<Uri> uris = new ArrayList();
            // A multi-select result carries ClipData with one URI per item; a single pick carries
            // only the data string.
            if (data.getClipData() != null) {
               for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                  Uri uri = data.getClipData().getItemAt(i).getUri();
                  uris.add(uri);
               }
            } else {
               uris.add(android.net.Uri.parse(data.getDataString()));
            }
            if (pendingImagePickCallback != null) {
               pendingImagePickCallback.onImagesPicked(uris);
            }
         } else if (pendingImagePickCallback != null) {
            // A cancelled or failed pick still notifies the callback, with an empty list.
            pendingImagePickCallback.onImagesPicked(new ArrayList());
         }
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      // Runs on every start, so the background video plays again when the activity returns to the
      // foreground.
      UiUtils.playRawVideo(this, backgroundVideo, R.raw.snow_bg);
   }

   /**
    * The keep annotations tell ProGuard not to remove or rename this class or its members.
    */
   @Keep
   @KeepClassMembers
   public static class MenuCharacterInfo {
      public boolean isNotCreated;
      public String nick;
      public int level;
      public boolean isBanned;
      public String banTimeString;
      public String banReasonString;
      public int skinId;
      public int money;

      /**
       * The parameter order differs from the field order: money comes before isBanned, and skinId
       * comes last.
       */
      public MenuCharacterInfo(boolean isNotCreated, String nick, int level, int money, boolean isBanned, String banTimeString, String banReasonString, int skinId) {
         this.isNotCreated = isNotCreated;
         this.nick = nick;
         this.level = level;
         this.money = money;
         this.isBanned = isBanned;
         this.banTimeString = banTimeString;
         this.banReasonString = banReasonString;
         this.skinId = skinId;
      }
   }
}
