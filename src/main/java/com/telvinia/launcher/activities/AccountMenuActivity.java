/*
 * Renders the launcher's account screen: a row of character slots, the stats of the selected
 * character, and a promo-code panel with a prize progress column. onResume copies prize data from
 * SessionManager into promoPrizes, sets the promo panel from the account's promo fields, and
 * rebuilds the character row from CharacterManager, selecting slot 0. showCharacter fills the stat
 * views from one entry of characters, and refreshPromoPrizes builds the prize icons and progress
 * track from promoPrizes. Click, scroll and slot listeners are all built with this activity.
 */
package com.telvinia.launcher.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.ui.util2.HudUtils;
import app.launcher.LauncherManager;
import app.ui.listeners2.AccountBackListener;
import app.ui.listeners2.AccountMenuLeftScrollListener;
import app.ui.listeners2.AccountMenuPromoRevealListener;
import app.ui.listeners2.AccountMenuPromoShowListener;
import app.ui.listeners2.AccountMenuRightScrollListener;
import app.ui.listeners2.AccountPromoHideListener;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.CharacterChooseClickListener;
import app.ui.listeners2.NoOpAccountMenuClickListener;
import app.ui.listeners2.PrizeInfoClickListener;
import app.ui.listeners2.PrizesSpacerRunnable;
import app.ui.listeners2.PromoCodeSubmitListener;
import app.launcher.tasks.ImeDoneListener;
import app.launcher.tasks.UiUtils;
import app.ui.util.GrandWorkUtils;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvinia.cr.R;
import com.telvinia.launcher.utils.CharacterManager;
import com.telvinia.launcher.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Account section.
 */

public class AccountMenuActivity extends BaseActivity {

    /**
     * Played with a raw video resource each time the activity starts; see onStart.
     */
    @BindView(R.id.background_video)
    public VideoView backgroundVideo;

    /**
     * Both are reset to the top in refreshPromoPrizes, and each gets a scroll listener in
     * onCreate.
     */
    public ScrollView leftScrollView, rightScrollView;

    @BindView(R.id.promo_menu_group)
    public Group promoMenuGroup;

    public AppCompatImageView moneyIcon, bankIcon, createPromoButton, changePromoButton, changePromoBack, promoRightBack, promoMemberIcon, promoGiftIcon, promoEditButton;

    public TextView moneyText, moneyInBankText, bankHelp, moneyHelp, promoMembersText, promoMembersHelp, promoHelpText, promoNameTextView, promoHelpTextView, getPromoHelpTextBottom, playedHoursHelp, playedHoursTextView;

    public LinearLayout launcherCharactersLayout, prizesListLayout, promoProgressListLayout;

    /**
     * Each of these labels gets a white gradient once in onCreate; the list includes the
     * empty-characters help text, which is also bound on its own below.
     */
    @BindViews({R.id.account_header_help, R.id.player_level, R.id.player_sub_level, R.id.played_hours,
            R.id.played_hours_help, R.id.promo_help_name, R.id.money_text, R.id.money_help, R.id.bank_text,
            R.id.bank_help, R.id.info_block_help1, R.id.info_block_help2, R.id.info_block_help3,
            R.id.info_block_text1, R.id.info_block_text2, R.id.info_block_text3, R.id.empty_characters_help,
            R.id.create_character_header})
    public List<TextView> whiteGradientViews;

    /**
     * Each of these labels gets a gradient in one RGB colour that fades from opaque to a lower
     * alpha.
     */
    @BindViews({R.id.promo_name, R.id.promo_help_text, R.id.promo_members_help})
    public List<TextView> yellowGradientViews;

    public TextView playerLevelTextView, playerSubLevelTextView, playerUserName, serverName;

    public TextView infoBlockHeader1, infoBlockHeader2, infoBlockHeader3, infoBlockContent1, infoBlockContent2, infoBlockContent3;

    @BindView(R.id.promo_edit)
    public AppCompatEditText promoEdit;

    public AppCompatImageView skinImageView, vehicleImageView;

    @BindView(R.id.empty_characters_help)
    public TextView emptyCharactersHelpText;

    @BindView(R.id.account_empty_help_image)
    public AppCompatImageView emptyCharactersHelpImage;

    /**
     * After onResume this is the same list object CharacterManager holds, not a copy;
     * showCharacter indexes into it in the same order as the slots in launcherCharactersLayout.
     */
    public List<CharacterManager.CharacterInfo> characters = new ArrayList<>();

    /**
     * Rebuilt from SessionManager on every resume; refreshPromoPrizes renders the prize column
     * from it in list order.
     */
    public List<PromoInfo> promoPrizes = new ArrayList<>();

    /**
     * Index of the character selected whenever the row is rebuilt, so the first slot is always
     * shown after a resume with characters.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Binds the annotated views, styles the gradient labels and attaches listeners; this runs once
     * per activity instance, while all data-driven content is filled in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_account);
        ButterKnife.bind(this);

        // Start colour is opaque white and end colour is the same white at alpha 0x66, so each
        // label fades from full to partial opacity.
        for (TextView view : whiteGradientViews) {
            UiUtils.applyGradient(view, 255 << 24 | 0xFFFFFF, 0x66000000 | 0xFFFFFF);
        }

        // Same RGB at alpha 255 and then alpha 156.
        for (TextView view : yellowGradientViews) {
            UiUtils.applyGradient(view, 255 << 24 | 0xFFD634, 156 << 24 | 0xFFD634);
        }

        // Each scroll view receives a listener constructed with this activity, so the listener can
        // reach the other fields.
        rightScrollView.setOnScrollChangeListener(new AccountMenuLeftScrollListener(this));
        leftScrollView.setOnScrollChangeListener(new AccountMenuRightScrollListener(this));

        // Editor actions on the promo input are handled by ImeDoneListener.
        promoEdit.setOnEditorActionListener(new ImeDoneListener());

    }

    /**
     * Refreshes all data-driven content each time the screen comes to the front, so changes in
     * SessionManager or CharacterManager made while it was hidden show up here.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Clearing first keeps prizes from piling up across repeated resumes; fields are mapped by
        // position: urlActive, urlDefault, active, activated, then refs as the level.
        promoPrizes.clear();
        for (SessionManager.PromoPrizeInfo promoPrizeInfo : SessionManager.getInstance().promoPrizes) {
            promoPrizes.add(new PromoInfo(promoPrizeInfo.urlActive, promoPrizeInfo.urlDefault, promoPrizeInfo.active, promoPrizeInfo.activated, promoPrizeInfo.refs));
        }

        // Only the promo panel state is set here; the prize column is built separately by
        // refreshPromoPrizes from the list just filled.
        updatePromoState();

        characters = CharacterManager.getInstance().characters;
        // With no characters, the stat views are hidden and the help text and image shown; the
        // slot row is not cleared in this branch but is hidden by setInfoBlocksVisibility.
        if (characters == null || characters.isEmpty()) {
            setInfoBlocksVisibility(View.INVISIBLE);
            emptyCharactersHelpText.setVisibility(View.VISIBLE);
            emptyCharactersHelpImage.setVisibility(View.VISIBLE);
        } else {
            setInfoBlocksVisibility(View.VISIBLE);
            emptyCharactersHelpText.setVisibility(View.INVISIBLE);
            emptyCharactersHelpImage.setVisibility(View.INVISIBLE);

            // Removing old slots before inflating keeps the row from duplicating on each resume;
            // the child order then matches the order of characters, which showCharacter relies on.
            launcherCharactersLayout.removeAllViews();
            for (CharacterManager.CharacterInfo info : characters) {
                View characterSlot = UiUtils.inflateView(this, R.layout.launcher_account_slot);

                TextView characterLevel = characterSlot.findViewById(R.id.account_top_platform_level);
                AppCompatImageView characterFace = characterSlot.findViewById(R.id.account_top_platform_image);
                TextView characterName = characterSlot.findViewById(R.id.account_top_platform_nick);
                TextView characterServer = characterSlot.findViewById(R.id.account_top_platform_server);
                AppCompatImageView selectView = characterSlot.findViewById(R.id.account_top_select);

                // Levels under 10 get a leading zero, for example 7 becomes "07"; 42 stays "42" at
                // the same size, while 150 shows as "150" with the smaller _40sdp size so three
                // digits fit.
                int textSizePx;
                if (info.level < 10) {
                    characterLevel.setText("0" + info.level);
                    textSizePx = HudUtils.getDimenPixelSize(R.dimen._53sdp);
                } else {
                    characterLevel.setText(String.valueOf(info.level));
                    textSizePx = info.level < 100 ? HudUtils.getDimenPixelSize(R.dimen._53sdp) : HudUtils.getDimenPixelSize(R.dimen._40sdp);
                }
                characterLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);

                // If the asset bitmap cannot be loaded the slot keeps its layout's default image.
                Bitmap skinBitmap = UiUtils.loadAssetBitmap("inventory/skins/skin_" + info.skinId + ".png");
                if (skinBitmap != null) {
                    characterFace.setImageBitmap(skinBitmap);
                }

                characterName.setText(String.valueOf(info.userName));
                characterServer.setText("SERVER #" + info.serverId);

                // The listener is given the slot and its selection marker so a tap can choose this
                // character.
                characterSlot.setOnClickListener(new CharacterChooseClickListener(this, characterSlot, selectView));

                // Each slot has a fixed width and fills the row's height, with a right margin
                // between slots.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UiUtils.dimenToPx(R.dimen._60sdp), ViewGroup.LayoutParams.MATCH_PARENT);
                lp.rightMargin = UiUtils.dimenToPx(R.dimen._12sdp);
                launcherCharactersLayout.addView(characterSlot, lp);
            }

            // Safe only because this branch has at least one character, so index 0 exists.
            showCharacter(DEFAULT_INDEX);
        }

        // Marks the account screen as the current launcher screen after all content is set.
        LauncherManager.getInstance().state = LauncherManager.Screen.ACCOUNT;
    }

    /**
     * Shows the selection marker only on the slot at index and fills the stat views from
     * characters at that index; index must be within characters, or get throws, and every child of
     * launcherCharactersLayout must contain an account_top_select view.
     */
    public void showCharacter(int index) {
        for (int i = 0; i < launcherCharactersLayout.getChildCount(); ++i) {
            ImageView selectView = launcherCharactersLayout.getChildAt(i).findViewById(R.id.account_top_select);
            if (index == i) {
                selectView.setVisibility(View.VISIBLE);
            } else {
                selectView.setVisibility(View.INVISIBLE);
            }
        }

        // The list must not have changed size since the slots were built, because the same index
        // selects both the slot and this entry.
        CharacterManager.CharacterInfo info = characters.get(index);
        playerLevelTextView.setText(String.valueOf(info.level));
        playerSubLevelTextView.setText(info.subLevel + " / " + info.subLevelMax);

        playedHoursTextView.setText(String.valueOf(info.playedHours));
        playerUserName.setText(info.userName);
        serverName.setText("SERVER #" + info.serverId);
        // Money and bank amounts are passed through GrandWorkUtils.formatRoundedNumber and
        // prefixed with the rouble sign.
        moneyText.setText("₽ " + GrandWorkUtils.formatRoundedNumber(info.money));
        moneyInBankText.setText("₽ " + GrandWorkUtils.formatRoundedNumber(info.bank));

        // As in the slot row, a missing skin or vehicle image leaves the previous bitmap in place,
        // which may belong to the character shown before.
        Bitmap skinBitmap = UiUtils.loadAssetBitmap("inventory/skins/skin_" + info.skinId + ".png");
        if (skinBitmap != null) {
            skinImageView.setImageBitmap(skinBitmap);
        }

        Bitmap vehicleBitmap = UiUtils.loadAssetBitmap("inventory/vehicles/veh_" + info.vehicleId + ".png");
        if (vehicleBitmap != null) {
            vehicleImageView.setImageBitmap(vehicleBitmap);
        }

        // The three headers are fixed and line up with the house, flat and business fields below.
        infoBlockHeader1.setText("ДОМ");
        infoBlockHeader2.setText("КВАРТИРА");
        infoBlockHeader3.setText("БИЗНЕС");

        // A null property shows a dash instead of empty text.
        if (info.house != null) {
            infoBlockContent1.setText(info.house);
        } else {
            infoBlockContent1.setText("—");
        }

        if (info.flat != null) {
            infoBlockContent2.setText(info.flat);
        } else {
            infoBlockContent2.setText("—");
        }

        if (info.business != null) {
            infoBlockContent3.setText(info.business);
        } else {
            infoBlockContent3.setText("—");
        }
    }

    /**
     * Toggles every view that shows a selected character's data together, so the empty-characters
     * state and the normal state never show a mix.
     */
    public void setInfoBlocksVisibility(int visibility) {
        moneyIcon.setVisibility(visibility);
        bankIcon.setVisibility(visibility);
        moneyText.setVisibility(visibility);
        moneyInBankText.setVisibility(visibility);
        infoBlockHeader1.setVisibility(visibility);
        infoBlockHeader2.setVisibility(visibility);
        infoBlockHeader3.setVisibility(visibility);
        infoBlockContent1.setVisibility(visibility);
        infoBlockContent2.setVisibility(visibility);
        infoBlockContent3.setVisibility(visibility);
        playerLevelTextView.setVisibility(visibility);
        playerSubLevelTextView.setVisibility(visibility);
        playerUserName.setVisibility(visibility);
        serverName.setVisibility(visibility);
        launcherCharactersLayout.setVisibility(visibility);
        moneyHelp.setVisibility(visibility);
        bankHelp.setVisibility(visibility);
        promoRightBack.setVisibility(visibility);
        vehicleImageView.setVisibility(visibility);
        skinImageView.setVisibility(visibility);
        playedHoursHelp.setVisibility(visibility);
        playedHoursTextView.setVisibility(visibility);
    }

    /**
     * Picks one of three panel states from the account: an active promo wins over one under
     * moderation, and only when both are null is a new code editable; SessionManager's account
     * must be non-null.
     */
    public void updatePromoState() {
        SessionManager.AccountInfo accountInfo = SessionManager.getInstance().account;
        // With no promo at all, the input is cleared and enabled, the submit button fully opaque,
        // and the help text gives the creation cost and length limit.
        if (accountInfo.promo == null) {
            if (accountInfo.promoModer == null) { // no promo
                createPromoButton.setVisibility(View.VISIBLE);
                changePromoButton.setVisibility(View.INVISIBLE);
                changePromoBack.setVisibility(View.INVISIBLE);
                promoNameTextView.setVisibility(View.INVISIBLE);
                promoHelpTextView.setVisibility(View.INVISIBLE);

                promoEdit.setText("");
                promoEdit.setEnabled(true);
                promoEditButton.setEnabled(true);
                promoEditButton.setAlpha(1f);
                promoEditButton.setImageResource(R.drawable.launcher_promo_create_button);
                promoEditButton.invalidate();
                getPromoHelpTextBottom.setText("Цена создания промокода: 250 GC\nИспользуйте не более 10 символов");
            } else { // moder
                createPromoButton.setVisibility(View.INVISIBLE);
                changePromoButton.setVisibility(View.VISIBLE);
                changePromoBack.setVisibility(View.VISIBLE);
                promoNameTextView.setVisibility(View.VISIBLE);
                promoHelpTextView.setVisibility(View.VISIBLE);

                promoNameTextView.setText(accountInfo.promoModer);

                // A code under moderation is shown read-only: the input holds it, and input and
                // button are disabled with the button dimmed to 60% alpha.
                promoEdit.setText(accountInfo.promoModer);
                promoEdit.setEnabled(false);
                promoEditButton.setEnabled(false);
                promoEditButton.setAlpha(0.6f);
                promoEditButton.setImageResource(R.drawable.launcher_promo_create_button);
                promoEditButton.invalidate();
                getPromoHelpTextBottom.setText("Ваш промокод находится на модерации");
            }
        } else { // promo
            // An active promo uses the same read-only layout as moderation, differing only in the
            // code shown and the help text.
            createPromoButton.setVisibility(View.INVISIBLE);
            changePromoButton.setVisibility(View.VISIBLE);
            changePromoBack.setVisibility(View.VISIBLE);
            promoNameTextView.setVisibility(View.VISIBLE);
            promoHelpTextView.setVisibility(View.VISIBLE);

            promoNameTextView.setText(accountInfo.promo);

            promoEdit.setText(accountInfo.promo);
            promoEdit.setEnabled(false);
            promoEditButton.setEnabled(false);
            promoEditButton.setAlpha(0.6f);
            promoEditButton.setImageResource(R.drawable.launcher_promo_create_button);
            promoEditButton.invalidate();
            getPromoHelpTextBottom.setText("Ваш промокод активен!");
        }
    }

    /**
     * Rebuilds the promo member counter, the prize icon column and the progress track from the
     * account and promoPrizes; it clears both lists first, so calling it again does not stack
     * views.
     */
    public void refreshPromoPrizes() {
        SessionManager.AccountInfo accountInfo = SessionManager.getInstance().account;
        // A member count of zero shows the gift icon and help text in place of the counter.
        if (accountInfo.promoMembersCount == 0) {
            promoMemberIcon.setVisibility(View.INVISIBLE);
            promoMembersHelp.setVisibility(View.INVISIBLE);
            promoMembersText.setVisibility(View.INVISIBLE);
            promoGiftIcon.setVisibility(View.VISIBLE);
            promoHelpText.setVisibility(View.VISIBLE);
        } else {
            promoMemberIcon.setVisibility(View.VISIBLE);
            promoMembersHelp.setVisibility(View.VISIBLE);
            promoMembersText.setVisibility(View.VISIBLE);
            promoGiftIcon.setVisibility(View.INVISIBLE);
            promoHelpText.setVisibility(View.INVISIBLE);

            promoMembersText.setText(String.valueOf(accountInfo.promoMembersCount));
        }

        // The submit listener is attached here rather than in onCreate, so each call replaces it
        // on promoEditButton.
        UiUtils.setAnimatedClickListener(promoEditButton, new PromoCodeSubmitListener(this));

        // Both scroll views start from the top, so the two columns begin aligned after a rebuild.
        rightScrollView.scrollTo(0, 0);
        leftScrollView.scrollTo(0, 0);

        prizesListLayout.removeAllViews();
        promoProgressListLayout.removeAllViews();

        int i = 0;
        for (PromoInfo promoPrize : promoPrizes) {
            AppCompatImageView prizeIcon = new AppCompatImageView(this);

            // An icon uses the active URL once the prize is gettable or already received,
            // otherwise the default one.
            HudUtils.loadImageWithFallback(prizeIcon, promoPrize.isGettingIcon || promoPrize.isAlreadyReceived ? promoPrize.enDrawableUrl : promoPrize.disDrawableUrl);

            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dimenToPx(R.dimen._70sdp));
            // Every icon but the last gets a bottom gap.
            if (i != promoPrizes.size() - 1) iconParams.bottomMargin = UiUtils.dimenToPx(R.dimen._25sdp);
            prizesListLayout.addView(prizeIcon, iconParams);

            final AppCompatImageView slot = new AppCompatImageView(this);
            final LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dimenToPx(R.dimen._50sdp));

            // From the second slot on, a negative top margin overlaps each slot with the connector
            // above it.
            if (i != 0) {
                slotParams.topMargin = UiUtils.dpToPx(-4.0F);
                slotParams.leftMargin = UiUtils.dpToPx(3.0F);
            }

            // A no-op listener is set first so every slot consumes taps; only a gettable slot
            // replaces it below.
            slot.setOnClickListener(NoOpAccountMenuClickListener.INSTANCE);

            // A prize that can be claimed and is not yet received shows the claim image and opens
            // prize info on tap; all others show a backing image with the level number on it.
            if (promoPrize.isGettingIcon && !promoPrize.isAlreadyReceived) {
                slot.setImageResource(R.drawable.launcher_promo_get_prize);
                slot.setOnClickListener(new PrizeInfoClickListener(this));
                promoProgressListLayout.addView(slot, slotParams);
            } else {
                // A received prize uses the highlighted backing with black text; a locked one uses
                // the plain backing with white text.
                slot.setImageResource(promoPrize.isAlreadyReceived ? R.drawable.launcher_promo_slot_back_en : R.drawable.launcher_promo_slot_back);

                // The wrapper needs a generated id so the label's constraints can refer to it.
                ConstraintLayout constraintLayout = new ConstraintLayout(this);
                constraintLayout.setId(ConstraintLayout.generateViewId());

                constraintLayout.addView(slot, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                TextView levelTextView = new TextView(this);
                levelTextView.setTextColor(promoPrize.isAlreadyReceived ? Color.BLACK : Color.WHITE);
                levelTextView.setText(String.valueOf(promoPrize.level));
                // Levels under 100 use _11sdp text, larger ones _8sdp, so three digits fit the
                // slot.
                levelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dimenToPx(promoPrize.level < 100 ? R.dimen._11sdp : R.dimen._8sdp));
                ConstraintLayout.LayoutParams levelParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Tying all four edges to the parent centres the label on the slot.
                levelParams.endToEnd = constraintLayout.getId();
                levelParams.startToStart = constraintLayout.getId();
                levelParams.bottomToBottom = constraintLayout.getId();
                levelParams.topToTop = constraintLayout.getId();
                constraintLayout.addView(levelTextView, levelParams);

                promoProgressListLayout.addView(constraintLayout, slotParams);
            }

            // After every slot but the last comes a connector; the last gets an empty Space so the
            // track ends with the same spacing. For prizes [received, gettable, locked] the track
            // shows a received slot, a line_en connector, the claim slot, a gradient connector,
            // then the locked slot and the Space.
            if (i != promoPrizes.size() - 1) {
                AppCompatImageView line = new AppCompatImageView(this);
                // Connector choice reads both ends: both reached gives line_en, only this one
                // reached gives the gradient, and a locked prize gives the plain line.
                line.setImageResource(promoPrize.isGettingIcon || promoPrize.isAlreadyReceived ? (promoPrizes.get(i + 1).isGettingIcon || promoPrizes.get(i + 1).isAlreadyReceived ? R.drawable.launcher_promo_line_en : R.drawable.launcher_promo_line_gradient) : R.drawable.launcher_promo_line);
                // slotParams is the same instance passed with the slot above, so these margins
                // apply to that slot as well as to the connector.
                if (i != 0) slotParams.topMargin = UiUtils.dpToPx(-4.0F);
                slotParams.leftMargin = UiUtils.dpToPx(3.0F);
                promoProgressListLayout.addView(line, slotParams);
            } else {
                // The last entry's slotParams also gets the negative top margin here, even when it
                // is the only prize.
                Space space = new Space(this);
                slotParams.topMargin = UiUtils.dpToPx(-4.0F);
                promoProgressListLayout.addView(space, slotParams);
            }

            ++i;
        }

        // The runnable is queued on the track's message queue, so it runs after the views added
        // above are attached.
        promoProgressListLayout.post(new PrizesSpacerRunnable(this));
    }

    /**
     * Each click handler below passes the tapped view and a listener built with this activity to
     * UiUtils.animateClick.
     */
    @OnClick
    public void clickBackButton(View v) {
        UiUtils.animateClick(v, new AccountBackListener(this));
    }

    @OnClick
    public void clickCreatePromoButton(View v) {
        UiUtils.animateClick(v, new AccountMenuPromoRevealListener(this));
    }

    @OnClick
    public void clickPromoChange(View v) {
        UiUtils.animateClick(v, new AccountMenuPromoShowListener(this));
    }

    @OnClick
    public void clickPromoClose(View v) {
        UiUtils.animateClick(v, new AccountPromoHideListener(this));
    }

    /**
     * Playback restarts on every onStart, so it resumes after the activity comes back from the
     * background.
     */
    @Override
    public void onStart() {
        super.onStart();
        UiUtils.playRawVideo(this, backgroundVideo, R.raw.snow_bg);
    }

    /**
     * The keep annotations stop ProGuard from removing or renaming this class and its members.
     */
    @Keep
    @KeepClassMembers
    public static class PromoInfo {

        public boolean isGettingIcon, isAlreadyReceived;
        public String enDrawableUrl, disDrawableUrl;
        public int level;

        /**
         * The level comes from the prize's refs value, as mapped in onResume.
         */
        public PromoInfo(String enDrawableUrl, String disDrawableUrl, boolean isGettingIcon, boolean isAlreadyReceived, int level) {
            this.enDrawableUrl = enDrawableUrl;
            this.disDrawableUrl = disDrawableUrl;
            this.isGettingIcon = isGettingIcon;
            this.isAlreadyReceived = isAlreadyReceived;
            this.level = level;
        }
    }
}
