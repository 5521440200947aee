/*
 * Connects the main menu's views and handlers to MainMenuActivity. Each bound field is found by
 * id, type-checked and assigned to the target. The start and left menu buttons get raw touch
 * listeners whose return values come from the activity's touch methods. The settings and donate
 * buttons get debounced click listeners. The views that carry listeners are kept in fields of this
 * binding.
 */
package com.telvinia.launcher.activities;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.telvinia.cr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainMenuActivity_ViewBinding implements Unbinder {
    /**
     * Lint warns when setOnTouchListener is used on a view that never calls performClick, and this
     * annotation silences that warning for the constructor.
     */
    @SuppressLint("ClickableViewAccessibility")
    public MainMenuActivity_ViewBinding(final MainMenuActivity target, final View source) {
        target.backgroundVideo = Utils.castView(Utils.findRequiredView(source, R.id.background_video, "field 'backgroundVideo'"), R.id.background_video, "field 'backgroundVideo'", VideoView.class);
        // One lookup serves both the field and the touch listener, so the snapshot sizing and the
        // touch coordinates refer to the same view. The description names both uses for the error
        // message.
        final View startGameButton = Utils.findRequiredView(source, R.id.right_back, "field 'startGameImageButton' and method 'startGameClick'");
        target.startGameImageButton = Utils.castView(startGameButton, R.id.right_back, "field 'startGameImageButton'", AppCompatImageView.class);
        startGameView = startGameButton;
        startGameButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View touchedView, final MotionEvent event) {
                // The boolean from startGameClick is passed straight back to the framework, which
                // decides whether this view keeps receiving the gesture.
                return target.startGameClick(touchedView, event);
            }
        });

        target.userLoginTextView = Utils.castView(Utils.findRequiredView(source, R.id.main_user_login, "field 'userLoginTextView'"), R.id.main_user_login, "field 'userLoginTextView'", TextView.class);
        target.grandCoinsTextView = Utils.castView(Utils.findRequiredView(source, R.id.grand_coins, "field 'grandCoinsTextView'"), R.id.grand_coins, "field 'grandCoinsTextView'", TextView.class);
        target.totalOnlineTextView = Utils.castView(Utils.findRequiredView(source, R.id.online_text, "field 'totalOnlineTextView'"), R.id.online_text, "field 'totalOnlineTextView'", TextView.class);
        target.spinKitView = Utils.castView(Utils.findRequiredView(source, R.id.spin_kit, "field 'spinKitView'"), R.id.spin_kit, "field 'spinKitView'", SpinKitView.class);
        target.rootLayout = Utils.castView(Utils.findRequiredView(source, R.id.launcher_main_screen, "field 'rootLayout'"), R.id.launcher_main_screen, "field 'rootLayout'", ConstraintLayout.class);
        target.couponImageView = Utils.castView(Utils.findRequiredView(source, R.id.coupon_image, "field 'couponImageView'"), R.id.coupon_image, "field 'couponImageView'", AppCompatImageView.class);
        target.couponTimeTextView = Utils.castView(Utils.findRequiredView(source, R.id.coupon_time, "field 'couponTimeTextView'"), R.id.coupon_time, "field 'couponTimeTextView'", TextView.class);
        settingsButtonView = Utils.findRequiredView(source, R.id.settings_button, "method 'settingsButtonClick'");
        // Settings and donate use debounced clicks, unlike the two touch-driven buttons.
        settingsButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.settingsButtonClick(clickedView);
            }
        });
        donateButtonView = Utils.findRequiredView(source, R.id.donate_button, "method 'donateButtonClick'");
        donateButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.donateButtonClick(clickedView);
            }
        });
        shopAccountButtonView = Utils.findRequiredView(source, R.id.left_menu_button, "method 'shopAndAccountButtonClick'");
        // Touch rather than click is used so the activity receives the x coordinate it needs to
        // pick the half.
        shopAccountButtonView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View touchedView, final MotionEvent event) {
                return target.shopAndAccountButtonClick(touchedView, event);
            }
        });
        // The ids repeat those of userLoginTextView and grandCoinsTextView, so the gradient lists
        // hold the same TextView instances as the single fields. The same applies to online_text
        // in the black list.
        target.whiteGradientViews = Utils.listFilteringNull(new TextView[]{Utils.castView(Utils.findRequiredView(source, R.id.main_user_login, "field 'whiteGradientViews'"), R.id.main_user_login, "field 'whiteGradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.grand_coins, "field 'whiteGradientViews'"), R.id.grand_coins, "field 'whiteGradientViews'", TextView.class)});
        target.blackGradientViews = Utils.listFilteringNull(new TextView[]{Utils.castView(Utils.findRequiredView(source, R.id.online_text, "field 'blackGradientViews'"), R.id.online_text, "field 'blackGradientViews'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.online_help, "field 'blackGradientViews'"), R.id.online_help, "field 'blackGradientViews'", TextView.class)});
    }

    /**
     * This field and the three below keep the views that carry listeners.
     */
    public View startGameView;

    public View settingsButtonView;

    public View donateButtonView;

    public View shopAccountButtonView;
}
