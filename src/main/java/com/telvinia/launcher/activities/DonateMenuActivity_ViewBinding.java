/*
 * Wires DonateMenuActivity to its layout. The constructor finds each annotated view by id in
 * source, casts it to the field's type, stores it on the target, and attaches debounced click
 * listeners that forward to the activity's click methods. The eight clickable views are also kept
 * in this object's own fields, which is the state unbind uses to detach those listeners. Every
 * lookup happens once, in constructor order, so the layout must contain every listed id before
 * construction.
 */
package com.telvinia.launcher.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.telvinia.cr.R;
import com.telvinia.launcher.views.DonateEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DonateMenuActivity_ViewBinding implements Unbinder {
  /**
   * Utils.findRequiredView throws when an id is absent from source, and Utils.castView throws when
   * the view has another type. The description string names the field or method in that error, so
   * a missing or mistyped view fails at bind time rather than later inside the activity.
   */
  public DonateMenuActivity_ViewBinding(final DonateMenuActivity target, View source) {
    target.backgroundVideo = Utils.castView(
        Utils.findRequiredView(source, R.id.background_video, "field 'backgroundVideo'"), R.id.background_video, "field 'backgroundVideo'", VideoView.class);
    target.donateProgressMain = Utils.castView(
        Utils.findRequiredView(source, R.id.donate_progress_main, "field 'donateProgressMain'"), R.id.donate_progress_main, "field 'donateProgressMain'", AppCompatImageView.class);
    target.donateProgressMainBack = Utils.castView(
        Utils.findRequiredView(source, R.id.donate_progress_main_back, "field 'donateProgressMainBack'"), R.id.donate_progress_main_back, "field 'donateProgressMainBack'", AppCompatImageView.class);
    target.donateProgressGradient = Utils.castView(
        Utils.findRequiredView(source, R.id.donate_progress_gradient, "field 'donateProgressGradient'"), R.id.donate_progress_gradient, "field 'donateProgressGradient'", AppCompatImageView.class);
    target.donateHelpFront = Utils.castView(
        Utils.findRequiredView(source, R.id.donate_help_front, "field 'donateHelpFront'"), R.id.donate_help_front, "field 'donateHelpFront'", AppCompatImageView.class);
    // view is reused for each clickable lookup. donate_help_close is both a field and a click
    // target, so one lookup serves both the cast field and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.donate_help_close, "field 'donateHelpCloseButton' and method 'clickCloseHelpButton'");
    target.donateHelpCloseButton = Utils.castView(
        view, R.id.donate_help_close, "field 'donateHelpCloseButton'", AppCompatImageView.class);
    this.donateHelpCloseView = view;
    // DebouncingOnClickListener shares one enabled flag across its instances, so after any tap,
    // further taps on these buttons are ignored until the main thread re-enables it. doClick then
    // forwards the view to the target's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseHelpButton(p0);
      }
    });
    target.donateHelpImage = Utils.castView(
        Utils.findRequiredView(source, R.id.donate_help_image, "field 'donateHelpImage'"), R.id.donate_help_image, "field 'donateHelpImage'", AppCompatImageView.class);
    target.donateEditText = Utils.castView(
        Utils.findRequiredView(source, R.id.donate_edit_text, "field 'donateEditText'"), R.id.donate_edit_text, "field 'donateEditText'", DonateEditText.class);
    target.userLoginTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.donate_user_login, "field 'userLoginTextView'"), R.id.donate_user_login, "field 'userLoginTextView'", TextView.class);
    target.grandCoinsTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.grand_coins, "field 'grandCoinsTextView'"), R.id.grand_coins, "field 'grandCoinsTextView'", TextView.class);
    target.donateBonusLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.donate_bonus_layout, "field 'donateBonusLayout'"), R.id.donate_bonus_layout, "field 'donateBonusLayout'", LinearLayout.class);
    target.setSumDonateLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.set_donate_layout, "field 'setSumDonateLayout'"), R.id.set_donate_layout, "field 'setSumDonateLayout'", LinearLayout.class);
    target.donateBonusTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.donate_bonus, "field 'donateBonusTextView'"), R.id.donate_bonus, "field 'donateBonusTextView'", TextView.class);
    target.donateTotalSumTextView = Utils.castView(
        Utils.findRequiredView(source, R.id.donate_total_sum, "field 'donateTotalSumTextView'"), R.id.donate_total_sum, "field 'donateTotalSumTextView'", TextView.class);
    // The remaining buttons are click targets only, so their views are kept here for unbind and
    // are not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.donate_back_button, "method 'clickBackButton'");
    this.backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.donate_help_button, "method 'clickDonateHelpButton'");
    this.donateHelpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDonateHelpButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.donate_set_100, "method 'clickSetDonate100'");
    this.setDonate100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetDonate100(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.donate_set_200, "method 'clickSetDonate200'");
    this.setDonate200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetDonate200(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.donate_set_500, "method 'clickSetDonate500'");
    this.setDonate500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetDonate500(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.donate_set_2000, "method 'clickSetDonate2000'");
    this.setDonate2000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetDonate2000(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.donate_buy_button, "method 'clickBuyDonate'");
    this.buyDonateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuyDonate(p0);
      }
    });
    // grand_coins and donate_user_login are looked up again for this list, so the same view
    // objects are styled by the gradient loop and later written by updateAccountInfo.
    // listFilteringNull keeps the array order and drops null entries.
    target.whiteGradientViews = Utils.listFilteringNull(new TextView[] {
      Utils.castView(Utils.findRequiredView(source, R.id.select_character_header, "field 'whiteGradientViews'"), R.id.select_character_header, "field 'whiteGradientViews'", TextView.class), 
      Utils.castView(Utils.findRequiredView(source, R.id.grand_coins, "field 'whiteGradientViews'"), R.id.grand_coins, "field 'whiteGradientViews'", TextView.class), 
      Utils.castView(Utils.findRequiredView(source, R.id.donate_user_login, "field 'whiteGradientViews'"), R.id.donate_user_login, "field 'whiteGradientViews'", TextView.class), 
      Utils.castView(Utils.findRequiredView(source, R.id.donate_sum_help, "field 'whiteGradientViews'"), R.id.donate_sum_help, "field 'whiteGradientViews'", TextView.class), 
      Utils.castView(Utils.findRequiredView(source, R.id.donate_total_sum_help, "field 'whiteGradientViews'"), R.id.donate_total_sum_help, "field 'whiteGradientViews'", TextView.class)
    });
    // The single entry goes through the same filtering, so the field is still a List even for one
    // view.
    target.yellowGradientViews = Utils.listFilteringNull(new TextView[] {
      Utils.castView(Utils.findRequiredView(source, R.id.donate_shop_help, "field 'yellowGradientViews'"), R.id.donate_shop_help, "field 'yellowGradientViews'", TextView.class)
    });
  }

  /**
   * Detaches every listener set in the constructor and drops the stored references, while the
   * activity's own fields keep their views. Because the fields are nulled, this must be called at
   * most once.
   */
  public void unbind() {
    donateHelpCloseView.setOnClickListener(null);
    donateHelpCloseView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    donateHelpButtonView.setOnClickListener(null);
    donateHelpButtonView = null;
    setDonate100View.setOnClickListener(null);
    setDonate100View = null;
    setDonate200View.setOnClickListener(null);
    setDonate200View = null;
    setDonate500View.setOnClickListener(null);
    setDonate500View = null;
    setDonate2000View.setOnClickListener(null);
    setDonate2000View = null;
    buyDonateView.setOnClickListener(null);
    buyDonateView = null;
  }

  /**
   * Each of these fields holds a view that got a click listener in the constructor, and each is
   * cleared in unbind.
   */
  public View donateHelpCloseView;

  public View backButtonView;

  public View donateHelpButtonView;

  public View setDonate100View;

  public View setDonate200View;

  public View setDonate500View;

  public View setDonate2000View;

  public View buyDonateView;
}
