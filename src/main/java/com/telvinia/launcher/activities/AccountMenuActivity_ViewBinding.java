/*
 * Connects AccountMenuActivity to its inflated layout. The constructor looks up each view by
 * resource id under the given root, casts it to the type the activity field expects, and stores it
 * in that field. It then wires four clickable views to activity methods through ButterKnife's
 * debounced click listener. Last, it builds the lists whiteGradientViews and yellowGradientViews,
 * which mostly hold text views already bound to single fields above. Every lookup happens once, in
 * a fixed order, inside the constructor, so the activity's fields are filled only after the
 * binding is built on a root that already contains the layout.
 */
package com.telvinia.launcher.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvinia.cr.R;

/**
 * Keeps its own reference to each view that received a click listener; every other view it finds
 * is handed to the activity instead of being stored here.
 */
public class AccountMenuActivity_ViewBinding implements Unbinder {
    /**
     * Same instance as activity.createPromoButton, stored after that field is assigned.
     */
    public View createPromoButtonView;
    /**
     * Same instance as activity.changePromoButton.
     */
    public View changePromoButtonView;
    /**
     * The close and back buttons have no activity field, so this field and accountBackButtonView
     * are the only references to them kept outside the view tree.
     */
    public View promoCloseButtonView;
    public View accountBackButtonView;

    /**
     * Takes the activity whose fields are filled and the root view searched for ids.
     * Utils.findRequiredView throws IllegalStateException when an id is missing, putting the
     * quoted description in its message. Utils.castView throws when the found view is not of the
     * requested class. Either failure ends the constructor and leaves every later field
     * unassigned.
     */
    public AccountMenuActivity_ViewBinding(final AccountMenuActivity activity, View view) {
        // The pattern repeated below: R.id.background_video is looked up under view, must be a
        // VideoView, and is stored in activity.backgroundVideo.
        activity.backgroundVideo = Utils.castView(Utils.findRequiredView(view, R.id.background_video, "field 'backgroundVideo'"), R.id.background_video, "field 'backgroundVideo'", VideoView.class);
        activity.prizesListLayout = Utils.castView(Utils.findRequiredView(view, R.id.prizes_list, "field 'prizesListLayout'"), R.id.prizes_list, "field 'prizesListLayout'", LinearLayout.class);
        activity.promoProgressListLayout = Utils.castView(Utils.findRequiredView(view, R.id.promo_progress_list, "field 'promoProgressListLayout'"), R.id.promo_progress_list, "field 'promoProgressListLayout'", LinearLayout.class);
        activity.rightScrollView = Utils.castView(Utils.findRequiredView(view, R.id.promo_progress_scroll, "field 'rightScrollView'"), R.id.promo_progress_scroll, "field 'rightScrollView'", ScrollView.class);
        activity.leftScrollView = Utils.castView(Utils.findRequiredView(view, R.id.promo_progress_scroll_gifts, "field 'leftScrollView'"), R.id.promo_progress_scroll_gifts, "field 'leftScrollView'", ScrollView.class);
        // Group is a ConstraintLayout helper that applies its visibility to every view it
        // references, so this one field controls several promo views at once.
        activity.promoMenuGroup = Utils.castView(Utils.findRequiredView(view, R.id.promo_menu_group, "field 'promoMenuGroup'"), R.id.promo_menu_group, "field 'promoMenuGroup'", Group.class);

        // The description names both the field and the method because this view serves both roles;
        // the single lookup is reused for the cast and for the listener.
        View view2 = Utils.findRequiredView(view, R.id.player_promo_button, "field 'createPromoButton' and method 'clickCreatePromoButton'");
        activity.createPromoButton = Utils.castView(view2, R.id.player_promo_button, "field 'createPromoButton'", AppCompatImageView.class);
        createPromoButtonView = view2;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it on the next main-thread post, so a second tap on any debounced button
        // within that window is dropped before clickCreatePromoButton runs.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                // Passes the clicked view through unchanged, so the activity method gets the
                // instance stored in createPromoButtonView.
                activity.clickCreatePromoButton(view3);
            }
        });

        // Same field-plus-method pattern as the create button, for the promo change button.
        View view3 = Utils.findRequiredView(view, R.id.promo_change_button, "field 'changePromoButton' and method 'clickPromoChange'");
        activity.changePromoButton = Utils.castView(view3, R.id.promo_change_button, "field 'changePromoButton'", AppCompatImageView.class);
        changePromoButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.clickPromoChange(view2);
            }
        });

        // From here to the empty-characters image, each line binds one view to one activity field,
        // and none of these views gets a listener from this class.
        activity.changePromoBack = Utils.castView(Utils.findRequiredView(view, R.id.promo_back_gradient, "field 'changePromoBack'"), R.id.promo_back_gradient, "field 'changePromoBack'", AppCompatImageView.class);
        activity.promoNameTextView = Utils.castView(Utils.findRequiredView(view, R.id.promo_name, "field 'promoNameTextView'"), R.id.promo_name, "field 'promoNameTextView'", TextView.class);
        activity.promoHelpTextView = Utils.castView(Utils.findRequiredView(view, R.id.promo_help_name, "field 'promoHelpTextView'"), R.id.promo_help_name, "field 'promoHelpTextView'", TextView.class);
        activity.promoEditButton = Utils.castView(Utils.findRequiredView(view, R.id.promo_edit_button, "field 'promoEditButton'"), R.id.promo_edit_button, "field 'promoEditButton'", AppCompatImageView.class);
        activity.promoEdit = Utils.castView(Utils.findRequiredView(view, R.id.promo_edit, "field 'promoEdit'"), R.id.promo_edit, "field 'promoEdit'", AppCompatEditText.class);
        activity.promoHelpText = Utils.castView(Utils.findRequiredView(view, R.id.promo_help_text, "field 'promoHelpText'"), R.id.promo_help_text, "field 'promoHelpText'", TextView.class);
        activity.promoMembersHelp = Utils.castView(Utils.findRequiredView(view, R.id.promo_members_help, "field 'promoMembersHelp'"), R.id.promo_members_help, "field 'promoMembersHelp'", TextView.class);
        activity.promoMembersText = Utils.castView(Utils.findRequiredView(view, R.id.promo_members_text, "field 'promoMembersText'"), R.id.promo_members_text, "field 'promoMembersText'", TextView.class);
        activity.promoGiftIcon = Utils.castView(Utils.findRequiredView(view, R.id.promo_gift_icon, "field 'promoGiftIcon'"), R.id.promo_gift_icon, "field 'promoGiftIcon'", AppCompatImageView.class);
        activity.promoMemberIcon = Utils.castView(Utils.findRequiredView(view, R.id.promo_member_icon, "field 'promoMemberIcon'"), R.id.promo_member_icon, "field 'promoMemberIcon'", AppCompatImageView.class);
        // player_level, player_sub_level and played_hours are looked up again for
        // whiteGradientViews, so these same TextView instances can be reached through both the
        // fields and that list.
        activity.playerLevelTextView = Utils.castView(Utils.findRequiredView(view, R.id.player_level, "field 'playerLevelTextView'"), R.id.player_level, "field 'playerLevelTextView'", TextView.class);
        activity.playerSubLevelTextView = Utils.castView(Utils.findRequiredView(view, R.id.player_sub_level, "field 'playerSubLevelTextView'"), R.id.player_sub_level, "field 'playerSubLevelTextView'", TextView.class);
        activity.playedHoursTextView = Utils.castView(Utils.findRequiredView(view, R.id.played_hours, "field 'playedHoursTextView'"), R.id.played_hours, "field 'playedHoursTextView'", TextView.class);
        activity.playerUserName = Utils.castView(Utils.findRequiredView(view, R.id.account_name, "field 'playerUserName'"), R.id.account_name, "field 'playerUserName'", TextView.class);
        activity.serverName = Utils.castView(Utils.findRequiredView(view, R.id.account_server_name, "field 'serverName'"), R.id.account_server_name, "field 'serverName'", TextView.class);
        activity.moneyText = Utils.castView(Utils.findRequiredView(view, R.id.money_text, "field 'moneyText'"), R.id.money_text, "field 'moneyText'", TextView.class);
        activity.moneyInBankText = Utils.castView(Utils.findRequiredView(view, R.id.bank_text, "field 'moneyInBankText'"), R.id.bank_text, "field 'moneyInBankText'", TextView.class);
        // The numbered header and content fields come from ids ending in 1 to 3, and all six also
        // appear in whiteGradientViews.
        activity.infoBlockHeader1 = Utils.castView(Utils.findRequiredView(view, R.id.info_block_help1, "field 'infoBlockHeader1'"), R.id.info_block_help1, "field 'infoBlockHeader1'", TextView.class);
        activity.infoBlockHeader2 = Utils.castView(Utils.findRequiredView(view, R.id.info_block_help2, "field 'infoBlockHeader2'"), R.id.info_block_help2, "field 'infoBlockHeader2'", TextView.class);
        activity.infoBlockHeader3 = Utils.castView(Utils.findRequiredView(view, R.id.info_block_help3, "field 'infoBlockHeader3'"), R.id.info_block_help3, "field 'infoBlockHeader3'", TextView.class);
        activity.infoBlockContent1 = Utils.castView(Utils.findRequiredView(view, R.id.info_block_text1, "field 'infoBlockContent1'"), R.id.info_block_text1, "field 'infoBlockContent1'", TextView.class);
        activity.infoBlockContent2 = Utils.castView(Utils.findRequiredView(view, R.id.info_block_text2, "field 'infoBlockContent2'"), R.id.info_block_text2, "field 'infoBlockContent2'", TextView.class);
        activity.infoBlockContent3 = Utils.castView(Utils.findRequiredView(view, R.id.info_block_text3, "field 'infoBlockContent3'"), R.id.info_block_text3, "field 'infoBlockContent3'", TextView.class);
        activity.getPromoHelpTextBottom = Utils.castView(Utils.findRequiredView(view, R.id.promo_help_text_bottom, "field 'getPromoHelpTextBottom'"), R.id.promo_help_text_bottom, "field 'getPromoHelpTextBottom'", TextView.class);
        activity.vehicleImageView = Utils.castView(Utils.findRequiredView(view, R.id.vehicle_image, "field 'vehicleImageView'"), R.id.vehicle_image, "field 'vehicleImageView'", AppCompatImageView.class);
        activity.skinImageView = Utils.castView(Utils.findRequiredView(view, R.id.skin_image, "field 'skinImageView'"), R.id.skin_image, "field 'skinImageView'", AppCompatImageView.class);
        // Only the container LinearLayout is bound here, not any of its children.
        activity.launcherCharactersLayout = Utils.castView(Utils.findRequiredView(view, R.id.launcher_characters_list, "field 'launcherCharactersLayout'"), R.id.launcher_characters_list, "field 'launcherCharactersLayout'", LinearLayout.class);
        activity.moneyIcon = Utils.castView(Utils.findRequiredView(view, R.id.money_icon, "field 'moneyIcon'"), R.id.money_icon, "field 'moneyIcon'", AppCompatImageView.class);
        activity.bankIcon = Utils.castView(Utils.findRequiredView(view, R.id.bank_icon, "field 'bankIcon'"), R.id.bank_icon, "field 'bankIcon'", AppCompatImageView.class);
        activity.moneyHelp = Utils.castView(Utils.findRequiredView(view, R.id.money_help, "field 'moneyHelp'"), R.id.money_help, "field 'moneyHelp'", TextView.class);
        activity.bankHelp = Utils.castView(Utils.findRequiredView(view, R.id.bank_help, "field 'bankHelp'"), R.id.bank_help, "field 'bankHelp'", TextView.class);
        activity.promoRightBack = Utils.castView(Utils.findRequiredView(view, R.id.promo_right_back, "field 'promoRightBack'"), R.id.promo_right_back, "field 'promoRightBack'", AppCompatImageView.class);
        activity.playedHoursHelp = Utils.castView(Utils.findRequiredView(view, R.id.played_hours_help, "field 'playedHoursHelp'"), R.id.played_hours_help, "field 'playedHoursHelp'", TextView.class);
        // Both empty-characters views are required lookups, so the layout must contain them
        // whether or not any characters exist.
        activity.emptyCharactersHelpText = Utils.castView(Utils.findRequiredView(view, R.id.empty_characters_help, "field 'emptyCharactersHelpText'"), R.id.empty_characters_help, "field 'emptyCharactersHelpText'", TextView.class);
        activity.emptyCharactersHelpImage = Utils.castView(Utils.findRequiredView(view, R.id.account_empty_help_image, "field 'emptyCharactersHelpImage'"), R.id.account_empty_help_image, "field 'emptyCharactersHelpImage'", AppCompatImageView.class);

        // Only a method is bound to promo_close_button, so the description names no field and the
        // view is never cast to a narrower class.
        View closeView = Utils.findRequiredView(view, R.id.promo_close_button, "method 'clickPromoClose'");
        promoCloseButtonView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.clickPromoClose(view2);
            }
        });

        // Like the close button, this view is bound only to clickBackButton and receives the plain
        // View.
        View view4 = Utils.findRequiredView(view, R.id.account_back_button, "method 'clickBackButton'");
        accountBackButtonView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.clickBackButton(view2);
            }
        });

        // listFilteringNull drops null entries, but findRequiredView never returns null here, so
        // the list holds all 18 views in array order. account_header_help and
        // create_character_header are bound to no other field, so this list is the activity's only
        // handle on them.
        activity.whiteGradientViews = Utils.listFilteringNull(new TextView[]{
                Utils.castView(Utils.findRequiredView(view, R.id.account_header_help, "field 'whiteGradientViews'"), R.id.account_header_help, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.player_level, "field 'whiteGradientViews'"), R.id.player_level, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.player_sub_level, "field 'whiteGradientViews'"), R.id.player_sub_level, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.played_hours, "field 'whiteGradientViews'"), R.id.played_hours, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.played_hours_help, "field 'whiteGradientViews'"), R.id.played_hours_help, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.promo_help_name, "field 'whiteGradientViews'"), R.id.promo_help_name, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.money_text, "field 'whiteGradientViews'"), R.id.money_text, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.money_help, "field 'whiteGradientViews'"), R.id.money_help, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.bank_text, "field 'whiteGradientViews'"), R.id.bank_text, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.bank_help, "field 'whiteGradientViews'"), R.id.bank_help, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.info_block_help1, "field 'whiteGradientViews'"), R.id.info_block_help1, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.info_block_help2, "field 'whiteGradientViews'"), R.id.info_block_help2, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.info_block_help3, "field 'whiteGradientViews'"), R.id.info_block_help3, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.info_block_text1, "field 'whiteGradientViews'"), R.id.info_block_text1, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.info_block_text2, "field 'whiteGradientViews'"), R.id.info_block_text2, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.info_block_text3, "field 'whiteGradientViews'"), R.id.info_block_text3, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.empty_characters_help, "field 'whiteGradientViews'"), R.id.empty_characters_help, "field 'whiteGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.create_character_header, "field 'whiteGradientViews'"), R.id.create_character_header, "field 'whiteGradientViews'", TextView.class)
        });

        // These three entries are the same instances as promoNameTextView, promoHelpText and
        // promoMembersHelp, so changes made through either path reach the same views.
        activity.yellowGradientViews = Utils.listFilteringNull(new TextView[]{
                Utils.castView(Utils.findRequiredView(view, R.id.promo_name, "field 'yellowGradientViews'"), R.id.promo_name, "field 'yellowGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.promo_help_text, "field 'yellowGradientViews'"), R.id.promo_help_text, "field 'yellowGradientViews'", TextView.class),
                Utils.castView(Utils.findRequiredView(view, R.id.promo_members_help, "field 'yellowGradientViews'"), R.id.promo_members_help, "field 'yellowGradientViews'", TextView.class)
        });
    }

}
