/*
 * Builds and drives the in-game HUD on top of an NvEventQueueActivity. The constructor finds the
 * HUD views, attaches click listeners, creates the feature screens and menus, wires the chat and
 * circle-menu views, and starts a one-second refresh timer. The newest HUD is kept in the static
 * instance field, and building a new one cancels the previous HUD's refresh timer. The object is
 * registered with CommandRegistry under the "hud" namespace, and startEducation and the chips and
 * skip-education methods are marked @CommandMethod. showHud and resetHud switch the main view
 * group between visible and invisible and keep the speedometer in step.
 */
package com.telvinia.cr;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.grand.ui.ChatEditorActionListener;
import app.grand.ui.ChatFocusListener;
import app.grand.ui.ChatInputToggleListener;
import app.grand.ui.ChatHistoryPrevListener;
import app.grand.ui.ChatScrollListener;
import app.grand.ui.ChatHistoryPreviousListener;
import app.grand.ui.ChatModeFourListener;
import app.grand.ui.ChatModeSevenListener;
import app.grand.ui.ChatCommand5Listener;
import app.grand.ui.ChatModeThreeListener;
import app.grand.ui.ChatModeSixListener;
import app.grand.ui.ChatCommand10Listener;
import app.grand.ui.ChatTabTwoListener;
import app.grand.ui.ChatCommand1Listener;
import app.grand.ui.ChatTabNineListener;
import app.grand.ui.ChatModeEightListener;
import app.grand.ui.ChatSendListener;
import app.grand.ui.ChatTextWatcher;
import app.grand.ui.ChatToggleListener;
import app.grand.ui.Dismissable;
import app.grand.ui.EducationButtonListener;
import app.grand.ui.HudFadeRunnable;
import app.grand.ui.HudRefreshTask;
import app.grand.ui.NewUserMenuOpenListener;
import app.grand.ui.PendingQueue;
import app.grand.ui.VoiceRecordButtonListener;
import app.actionmenu.MenuBackClickListener;
import app.actionmenu.MenuItemSelectListener;
import app.actionmenu.MenuSegmentSelectListener;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.ui.util2.GestureHandler;
import app.ui.util2.HudUtils;
import app.hud.dialog.DialogController;
import app.education.overlay.EduOverlayState;
import app.education.overlay.HudMenuOverlay;
import app.client.core.network.NetworkClient;

import com.telvinia.cr.accessories.shop.GrandAccessoriesShop;
import com.telvinia.cr.action_menu.GrandCircleMenu;
import com.telvinia.cr.battle_pass.GrandLorviDor;
import com.telvinia.cr.casino.GrandCasino;
import com.telvinia.cr.casino.GrandNewBones;
import com.telvinia.cr.daily_reward.GrandDailyReward;
import com.telvinia.cr.docs.GrandDocs;
import com.telvinia.cr.donate.GrandDonate;
import com.telvinia.cr.fractions.GrandFraction;
import com.telvinia.cr.jobs.GrandFarm;
import com.telvinia.cr.jobs.mining.GrandMining;
import com.telvinia.cr.jobs.tesla.GrandTesla;
import com.telvinia.cr.jobs.twix.GrandTwix;
import com.telvinia.cr.new_family.GrandFamily;
import com.telvinia.cr.new_year.electric.GrandElectric;
import com.telvinia.cr.new_year.event_info.GrandEventInfo;
import com.telvinia.cr.new_year.find_a_couple.GrandFindACouple;
import com.telvinia.cr.new_year.gift_wrapping.GrandGiftWrapping;
import com.telvinia.cr.notifications.GrandNotification;
import com.telvinia.cr.zenlatro.GrandZenlaTro;
import com.telvinia.cr.pause.GrandPauseMenu;
import com.telvinia.cr.quests.GrandQuestManager;
import com.telvinia.cr.quests.GrandQuests;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.io.InputStream;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ClickableViewAccessibility")
@CommandModule(
        namespace = "hud"
)
public class GrandHud implements Dismissable {
    /**
     * Holds the most recently constructed HUD. The constructor overwrites it, but only after
     * cancelling the old HUD's refresh timer.
     */
    public static GrandHud instance;

    /**
     * Holds the pending fade of the money-change label. showMoneyAdd cancels it and replaces it on
     * each call, so at most one fade task from this HUD is pending at a time.
     */
    public Timer moneyAddTimer;

    /**
     * Set once in the constructor and read through instance by the next HUD's constructor so that
     * it can cancel this timer.
     */
    private Timer refreshTimer;

    public GrandLoadingScreen loadingScreen;
    public NvEventQueueActivity activity;
    /**
     * Records the last value passed to setGreenZone, so showHud can reapply the same weapon or
     * green-zone look when the HUD becomes visible again.
     */
    public boolean greenZoneMode = false;
    public TextView greenZoneText;
    public AppCompatImageView greenZoneIcon;
    public TextView timeText;
    public TextView weaponText;
    public AppCompatImageView bulletIcon;
    public TextView moneyText;
    public TextView moneyAddText;
    public AppCompatImageView wantedIcon;
    public AppCompatImageView airClip;
    public ConstraintLayout airLayout;
    public LinearLayout chipsLayout;
    public AppCompatTextView chipsText;
    public GrandSpeedometer speedometer;
    public GrandCasino casino;
    public GrandNotification notifications;
    public DialogController hudMenu;
    public View radarView;
    public AppCompatImageView weaponIcon;
    public AppCompatImageView weaponLayout;
    public LinearLayout patronsLayout;
    public AppCompatImageView menuButton;
    public GrandChat chat;
    public GrandCircleMenu circleMenu;
    public ConstraintLayout educationContainer;
    public AppCompatImageView skipEducationButton;
    public GrandQuests quests;
    /** The quests' dialog, which the inventory's education step closes. */
    public GrandQuestManager tutorialDialog;
    public GrandPauseMenu pauseMenu;
    public GrandNewUserMenu newUserMenu;

    public GrandFindACouple findACouple;

    /**
     * Guards startEducation so the tutorial overlay is created at most once per HUD.
     */
    public boolean educationStarted = false;

    public GrandHud(NvEventQueueActivity activity) {
        NetworkClient.init(NvUtil.getInstance().getActivity());

        this.activity = activity;

        // This check runs before instance is replaced. If it ran after, the old timer could no
        // longer be reached and would keep posting refreshes for the old HUD every second.
        if (instance != null && instance.refreshTimer != null) {
            instance.refreshTimer.cancel();
        }

        instance = this;

        loadingScreen = new GrandLoadingScreen();

        CommandRegistry.getInstance().register(this);
        // Besides CommandRegistry, the HUD is added to PendingQueue's pending collection, since it
        // implements Dismissable.
        PendingQueue.getInstance().pending.add(this);

        // One click animation is loaded here and shared by the menu and voice button listeners.
        Animation scaleAnimation = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.btn_click);

        ConstraintLayout grandHud = activity.findViewById(R.id.grand_hud);

        greenZoneIcon = activity.findViewById(R.id.hud_green_zone);
        greenZoneText = activity.findViewById(R.id.hud_green_zone_text);
        timeText = activity.findViewById(R.id.hud_time_text);
        weaponText = activity.findViewById(R.id.hud_weapon_text);
        bulletIcon = activity.findViewById(R.id.hud_bullet_icon);
        moneyText = activity.findViewById(R.id.hud_money_text);
        moneyAddText = activity.findViewById(R.id.hud_money_add);
        wantedIcon = activity.findViewById(R.id.hud_wanted);
        airLayout = activity.findViewById(R.id.hud_air);
        airClip = activity.findViewById(R.id.hud_air_clip);
        chipsLayout = activity.findViewById(R.id.hud_chips);
        chipsText = activity.findViewById(R.id.hud_chips_text);
        radarView = activity.findViewById(R.id.hud_radar);
        weaponIcon = activity.findViewById(R.id.hud_weapon_icon);
        weaponLayout = activity.findViewById(R.id.hud_weapon_layout);
        patronsLayout =  activity.findViewById(R.id.weapon_patrons_layout);

        menuButton = activity.findViewById(R.id.hud_button_menu);
        menuButton.setOnClickListener(new NewUserMenuOpenListener(this, activity, scaleAnimation));

        AppCompatImageView voiceButton = activity.findViewById(R.id.hud_button_voice);
        voiceButton.setOnClickListener(new VoiceRecordButtonListener(this, activity, scaleAnimation, voiceButton));

        educationContainer = activity.findViewById(R.id.education_container);
        skipEducationButton = activity.findViewById(R.id.skip_education);
        skipEducationButton.setOnClickListener(new EducationButtonListener(this));

        // The anonymous subclass gives the weapon icon GestureHandler's touch handling with
        // nothing overridden.
        weaponIcon.setOnTouchListener(new GestureHandler(activity) {});

        wantedIcon.setVisibility(View.GONE);

        // Runs as soon as the views exist and gives a worked example: id 67 with "TEST_TEST"
        // displays "ID 67: TEST TEST", with the server number looked up in setPlayerInfo.
        setPlayerInfo(67, "TEST_TEST");
        setGreenZone(false);
        setAirVisible(false);
        hideChips();

        // Sets the initial money labels: the balance reads "10 ₽" and the change label reads "+20
        // ₽" and starts fading at once.
        setMoney(10);
        showMoneyAdd(20);
        // Refreshes the HUD on the UI thread once per second
        refreshTimer = new Timer();
        refreshTimer.schedule(new RefreshTask() {
            @Override
            public void run() {
                // Inside this anonymous TimerTask, this is the task itself, not the HUD.
                // HudRefreshTask therefore receives the task and reaches the HUD through its hud
                // field. The work is posted to the UI thread because Timer runs tasks on its own
                // thread.
                GrandHud.this.activity.runOnUiThread(new HudRefreshTask(this));
            }
        }, 0, 1000);

        speedometer = new GrandSpeedometer(activity);

        new GrandSelectSign();

        // This call must stay after the speedometer is created, because resetHud calls
        // speedometer.setMainGroupVisible. It leaves the main group hidden until showHud.
        resetHud(true);

        casino = new GrandCasino(activity);
        new GrandSelectCarMenu();
        new GrandFamily();
        new GrandFraction(activity);
        new GrandInventory();
        notifications = new GrandNotification();
        hudMenu = new DialogController(activity);
        new GrandClothes();
        new GrandServiceStation();
        chat = new GrandChat();
        circleMenu = new GrandCircleMenu();
        new GrandFuelMenu();
        new GrandDonate(activity);
        new GrandFarm();
        new GrandTwix(activity);
        new GrandTesla(activity);
        new GrandMining(activity);
        new GrandDailyReward();
        new GrandLorviDor(activity);
        tutorialDialog = new GrandQuestManager();
        quests = new GrandQuests();
        new GrandDocs();
        new GrandNewBones();
        new GrandZenlaTro();
        new GrandAccessoriesShop();

        // Every chat view below is looked up inside the chat root view, not the whole activity.
        // Each one is assigned to a chat field before the listeners that use it are attached.
        View chatView = activity.findViewById(R.id.grand_chat);
        chat.rootView = chatView;
        chat.chatLayout = chatView.findViewById(R.id.chat_layout);
        chat.chatHud = chatView.findViewById(R.id.chatHud);
        chat.scrollView = chatView.findViewById(R.id.scroll_chat);
        chat.scrollView.setOnScrollChangeListener(new ChatScrollListener(chat));
        chatView.findViewById(R.id.hud_chat_send_button).setOnClickListener(new ChatSendListener(chat));
        chat.editText = chatView.findViewById(R.id.hud_chat_edit_text);
        chat.editText.setOnFocusChangeListener(new ChatFocusListener(chat));
        chat.editText.setOnEditorActionListener(new ChatEditorActionListener(chat));
        chat.editText.addTextChangedListener(new ChatTextWatcher(chat));
        View chatBottomLayout = chatView.findViewById(R.id.hud_chat_bottom_layout);
        // The bottom layout gets a Boolean.FALSE tag before its toggle listener is attached, so
        // the tag is already set when the first click arrives.
        chatBottomLayout.setTag(Boolean.FALSE);
        chatBottomLayout.setOnClickListener(new ChatToggleListener(chat));
        chatView.findViewById(R.id.hud_chat_select_rp).setOnClickListener(new ChatCommand1Listener(chat));
        chatView.findViewById(R.id.hud_chat_select_nrp).setOnClickListener(new ChatTabTwoListener(chat));
        chatView.findViewById(R.id.hud_chat_select_fraction).setOnClickListener(new ChatModeThreeListener(chat));
        chatView.findViewById(R.id.hud_chat_select_department).setOnClickListener(new ChatModeFourListener(chat));
        chatView.findViewById(R.id.hud_chat_select_family).setOnClickListener(new ChatCommand5Listener(chat));
        chatView.findViewById(R.id.hud_chat_select_me).setOnClickListener(new ChatModeSixListener(chat));
        chatView.findViewById(R.id.hud_chat_select_do).setOnClickListener(new ChatModeSevenListener(chat));
        chatView.findViewById(R.id.hud_chat_select_try).setOnClickListener(new ChatModeEightListener(chat));
        chatView.findViewById(R.id.hud_chat_select_s).setOnClickListener(new ChatTabNineListener(chat));
        chatView.findViewById(R.id.hud_chat_select_megaphone).setOnClickListener(new ChatCommand10Listener(chat));
        chatView.findViewById(R.id.hud_chat_down).setOnClickListener(new ChatHistoryPrevListener(chat));
        chatView.findViewById(R.id.hud_chat_up).setOnClickListener(new ChatHistoryPreviousListener(chat));
        chat.chatLayout.setOnClickListener(new ChatInputToggleListener(chat));
        // Runs only after every chat field above is assigned, and before the chat is registered
        // with the command registry.
        chat.refresh();
        CommandRegistry.getInstance().register(chat);

        // view is assigned right after registration and is hidden, given listeners and reset
        // to ring 0 before updateCenterImage draws it.
        CommandRegistry.getInstance().register(circleMenu);
        circleMenu.view = grandHud.findViewById(R.id.grand_circle_menu);
        circleMenu.view.setVisibility(View.GONE);
        circleMenu.view.setOnCenterClickListener(new MenuBackClickListener(circleMenu));
        circleMenu.view.setItemsOnClickListeners(new MenuItemSelectListener(circleMenu), new MenuSegmentSelectListener(circleMenu));
        circleMenu.firstRing = 0;
        circleMenu.updateCenterImage();

        quests.init(HudUtils.addHudView(quests.getLayoutId()));

        pauseMenu = new GrandPauseMenu(activity.findViewById(R.id.pause_menu));

        newUserMenu = new GrandNewUserMenu();

        findACouple = new GrandFindACouple();

        new GrandGiftWrapping();
        new GrandElectric();
        new GrandEventInfo();
    }

    /**
     * The server number defaults to 1 and is replaced by the entry for the session's selected
     * server. If that index is out of range, the IndexOutOfBoundsException is swallowed and 1 is
     * shown. Underscores in the nickname become spaces, and a null nickname throws.
     */
    public void setPlayerInfo(int id, String nickname) {
        AppCompatTextView playerNickname = activity.findViewById(R.id.hud_nickname);
        AppCompatTextView serverId = activity.findViewById(R.id.hud_server_id);

        int server = 1;

        try {
            server = GameServerManager.servers.get(SessionManager.getInstance().selectedServer).server;
        } catch (IndexOutOfBoundsException IOOBE) {
        }

        playerNickname.setText("ID " + id + ": " + nickname.replace("_", " "));
        serverId.setText(String.valueOf(server));
    }

    @CommandMethod
    public void startEducation() {
        // A second call returns here, so the overlay and skip button are set up only once.
        if (educationStarted) return;
        educationStarted = true;
        // Tutorial step that highlights the menu button
        EduOverlayState.state = 2;
        EduOverlayState.hudMenuOverlay = new HudMenuOverlay(educationContainer, menuButton);
        EduOverlayState.overlays.add(EduOverlayState.hudMenuOverlay);
        // The overlay is started only when HudMenuOverlay produced one. Even without it, the skip
        // button is still shown.
        if(EduOverlayState.hudMenuOverlay.overlay != null) EduOverlayState.hudMenuOverlay.overlay.start();

        skipEducationButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole main group and the green-zone marker. speedMode only decides whether the
     * speedometer's own main group stays visible. The air indicator is always removed from layout
     * here.
     */
    public void resetHud(boolean speedMode) {
        Group grandHudMainGroup = activity.findViewById(R.id.grand_hud_group);
        grandHudMainGroup.setVisibility(View.INVISIBLE);

        greenZoneIcon.setVisibility(View.INVISIBLE);
        greenZoneText.setVisibility(View.INVISIBLE);

        speedometer.setMainGroupVisible(speedMode);

        setAirVisible(false);
    }

    public boolean radarInitialized = false;
    public void showHud() {
        // Returns early once radarInitialized is set, which skips both the radar bounds and the
        // visibility changes below.
        if(radarInitialized) return;
        // Passes the on-screen radar bounds to the native side
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) radarView.getLayoutParams();
        // The arguments are the radar's margin box inset by 5 on every side, in the order left,
        // bottom, right, top. For example, leftMargin 10, topMargin 20, width 100 and height 100
        // give (15, 115, 105, 25).
        NvEventQueueActivity.setRadarRect(layoutParams.leftMargin + 5, layoutParams.topMargin + layoutParams.height - 5, layoutParams.leftMargin + layoutParams.width - 5, layoutParams.topMargin + 5);

        Group grandHudMainGroup = activity.findViewById(R.id.grand_hud_group);
        grandHudMainGroup.setVisibility(View.VISIBLE);

        // Reapplies the remembered green-zone mode, because weapon and patron visibility may have
        // changed while the HUD was hidden.
        setGreenZone(greenZoneMode);

        if (speedometer.isOpen) {
            speedometer.revealMainGroup(false);
        }
    }

    /**
     * In green-zone mode the weapon icon and ammo layout are removed from layout, and the weapon
     * background shows the green-zone image. Otherwise both come back with the normal weapon
     * background.
     */
    public void setGreenZone(boolean greenZone) {
        if (greenZone) {
            weaponIcon.setVisibility(View.GONE);
            patronsLayout.setVisibility(View.GONE);
            weaponLayout.setImageResource(R.drawable.ic_hud_green_zone_icon);
        } else {
            weaponIcon.setVisibility(View.VISIBLE);
            patronsLayout.setVisibility(View.VISIBLE);
            weaponLayout.setImageResource(R.drawable.ic_hud_weapon_bg);
        }

        greenZoneMode = greenZone;
    }

    public boolean menuOpen = false;

    @Override
    public void close(){
        // Dismissing the HUD only hides the chips panel. Every other view keeps its state.
        hideChips();
    }

    public void showMoneyAdd(int count) {
        // The label is made visible and fully opaque before the old fade is cancelled, so a new
        // amount always starts from full opacity even in the middle of a fade.
        moneyAddText.setVisibility(View.VISIBLE);
        moneyAddText.setAlpha(1.0F);

        if(moneyAddTimer != null) {
            moneyAddTimer.cancel();
        }

        moneyAddTimer = new Timer();

        // The delay of 0 starts the fade right away on the timer thread. The visual work itself
        // goes to the UI thread through HudFadeRunnable.
        moneyAddTimer.schedule(new MoneyFadeTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new HudFadeRunnable(this));
            }
        }, 0);

        // Groups thousands with the Canadian French separator and appends " ₽". Zero and positive
        // amounts get a leading "+", and negative ones keep their "-". For example, 1500 gives "+1
        // 500 ₽" and -1500 gives "-1 500 ₽".
        String str = String.format(Locale.CANADA_FRENCH, "%,d", count) + " \u20BD";
        if (count >= 0) {
            str = "+" + str;
        }


        moneyAddText.setText(str);
    }

    public void setMoney(int count) {
        // Uses the same grouping and currency suffix as showMoneyAdd, but without a sign prefix,
        // so a negative balance shows only its "-".
        String str = String.format(Locale.CANADA_FRENCH, "%,d", count) + " \u20BD";

        moneyText.setText(str);
    }

    public void loadWeaponIcon(int id) {
        try {
            Drawable drawable;
            // The asset name comes from the id, so id 24 opens "inventory/weapons/weapon_24.png".
            // Try-with-resources closes the stream even when decoding fails.
            try (InputStream stream = activity.getAssets().open("inventory/weapons/weapon_" + id + ".png")) {
                drawable = Drawable.createFromStream(stream, null);
            }

            // If the image cannot be decoded, or the asset is missing (the IOException is printed
            // below), the previous weapon icon stays.
            if (drawable != null) {
                weaponIcon.setImageDrawable(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAirVisible(boolean visible) {
        // GONE, unlike INVISIBLE, also frees the air indicator's space in the layout.
        airLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @CommandMethod
    public void hideChips() {
        chipsLayout.setVisibility(View.GONE);
    }

    @CommandMethod
    public void hideSkipEducation() {
        // The null check lets the command run without throwing even if the skip button was never
        // found.
        if(skipEducationButton != null) skipEducationButton.setVisibility(View.GONE);
    }

    @CommandMethod
    public void showChips(int chips) {
        chipsLayout.setVisibility(View.VISIBLE);
        // The count is shown as its plain decimal value, without the grouping used for money.
        chipsText.setText(String.valueOf(chips));
    }

    @CommandMethod
    public void showSkipEducation() {
        if(skipEducationButton != null) skipEducationButton.setVisibility(View.VISIBLE);
    }

    /**
     * The once-a-second refresh; HudRefreshTask reaches the HUD through hud.
     */
    public abstract class RefreshTask extends TimerTask {
        /**
         * This field captures the enclosing HUD when the task is created, so code that only holds
         * the task can still reach the HUD.
         */
        public final GrandHud hud = GrandHud.this;
    }

    /**
     * Starts the fade of the money change; its runnable and listeners reach the HUD through hud.
     */
    public abstract class MoneyFadeTask extends TimerTask {
        public final GrandHud hud = GrandHud.this;
    }
}
