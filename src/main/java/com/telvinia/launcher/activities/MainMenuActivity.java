/*
 * Runs the launcher's main menu. onCreate hides every child of the root layout except the spinner
 * and tints the labels. Each onResume refreshes the online count, user name and coin balance from
 * GameServerManager and SessionManager, then requests the character list. That list goes to
 * CharacterListCallback together with a MainMenuAccountInfoCallback for this activity. The start
 * button reacts only to releases on opaque pixels of a cached snapshot of itself, and the left
 * menu button is split into a DONATE half and an ACCOUNT half. onStart plays the background video,
 * and onDestroy cancels the timer if one was set.
 */
package com.telvinia.launcher.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.launcher.LauncherManager;
import app.api.requests.CharactersListRequest;
import app.launcher.tasks.AnimationEndClickListener;
import app.launcher.tasks.CharacterListCallback;
import app.launcher.tasks.UiUtils;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.MainMenuAccountInfoCallback;
import app.ui.listeners2.MainMenuDonateClickListener;
import app.ui.listeners2.MainMenuSettingsClickListener;
import app.ui.listeners2.MainMenuStartListener;
import app.ui.util.GrandWorkUtils;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.github.ybq.android.spinkit.SpinKitView;
import com.telvinia.cr.R;
import com.telvinia.launcher.utils.CharacterManager;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;

import java.util.List;
import java.util.Timer;

/**
 * Главное меню лаунчера
 */
public class MainMenuActivity extends BaseActivity {
    /**
     * The start-game image. Its pixels are sampled to decide whether a touch hit the visible
     * button shape.
     */
    @BindView(R.id.right_back)
    public AppCompatImageView startGameImageButton;

    @BindView(R.id.main_user_login)
    public TextView userLoginTextView;

    @BindView(R.id.grand_coins)
    public TextView grandCoinsTextView;

    @BindView(R.id.online_text)
    public TextView totalOnlineTextView;

    @BindView(R.id.spin_kit)
    public SpinKitView spinKitView;

    @BindView(R.id.launcher_main_screen)
    public ConstraintLayout rootLayout;

    @BindView(R.id.coupon_image)
    public AppCompatImageView couponImageView;

    @BindView(R.id.coupon_time)
    public TextView couponTimeTextView;

    @BindView(R.id.background_video)
    public VideoView backgroundVideo;

    @BindViews({R.id.main_user_login, R.id.grand_coins})
    public List<TextView> whiteGradientViews;

    @BindViews({R.id.online_text, R.id.online_help})
    public List<TextView> blackGradientViews;

    /**
     * Plays the shared click animation and hands the action to MainMenuDonateClickListener.
     */
    @OnClick
    public void donateButtonClick(final View view) {
        UiUtils.animateClick(view, new MainMenuDonateClickListener(this));
    }

    /**
     * Acts only on ACTION_UP inside the view. For example, with width 200 a release at x=99 opens
     * DONATE and one at x=100 opens ACCOUNT. Returning true for every event consumes ACTION_DOWN,
     * which the view needs in order to receive the later ACTION_UP.
     */
    @OnTouch
    public boolean shopAndAccountButtonClick(final View view, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            final int width = view.getWidth();
            final int height = view.getHeight();
            // A finger dragged off the view and released outside it does nothing.
            if (x >= 0 && x < width && y >= 0 && y < height) {
                if (x < width / 2) {
                    LauncherManager.getInstance().showScreen(this, LauncherManager.Screen.DONATE);
                } else {
                    LauncherManager.getInstance().showScreen(this, LauncherManager.Screen.ACCOUNT);
                }
            }
        }
        return true;
    }

    /**
     * Starts the game only when the release lands on a non-transparent pixel of the button. It
     * returns true for every event so the whole gesture stays with this view.
     */
    @OnTouch
    public boolean startGameClick(final View view, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            final int width = view.getWidth();
            final int height = view.getHeight();
            if (x >= 0 && x < width && y >= 0 && y < height) {
                // The snapshot is built lazily on the first valid release and cached. It has the
                // size of startGameImageButton, which is the touched view, so the bounds-checked x
                // and y are valid pixel coordinates.
                Bitmap bitmap = startGameBitmap;
                if (bitmap == null) {
                    final Bitmap createdBitmap = Bitmap.createBitmap(startGameImageButton.getWidth(), startGameImageButton.getHeight(), Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(createdBitmap);
                    try {
                        final Drawable background = startGameImageButton.getDrawable();
                        if (background != null) {
                            background.draw(canvas);
                        } else {
                            // With no drawable the canvas is filled opaque white, so every pixel
                            // counts as a hit.
                            canvas.drawColor(0xFFFFFFFF);
                        }
                        startGameImageButton.draw(canvas);
                        startGameBitmap = createdBitmap;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bitmap = startGameBitmap;
                }
                // Alpha is the top byte. For example 0x80FFFFFF >> 24 is nonzero and counts as a
                // hit, while 0x00FFFFFF >> 24 is 0 and is ignored.
                final int pixel = bitmap.getPixel(x, y);
                // Реагируем только на непрозрачную часть кнопки
                if (pixel >> 24 != 0) {
                    // The start action is not run directly. It is passed to
                    // AnimationEndClickListener together with the view while the left_to_right
                    // animation plays.
                    final MainMenuStartListener actionListener = new MainMenuStartListener(this);
                    final Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.left_to_right);
                    anim.setAnimationListener(new AnimationEndClickListener(actionListener, view));
                    view.startAnimation(anim);
                }
            }
        }
        return true;
    }

    /**
     * Cache for the start-button snapshot, null until first needed. This class never clears it.
     */
    public Bitmap startGameBitmap;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_main_screen);
        ButterKnife.bind(this);
        // Only the spinner stays visible. Nothing in this class makes the other children visible
        // again.
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            final View view = rootLayout.getChildAt(i);
            if (view.getId() != R.id.spin_kit) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        for (final TextView textView : whiteGradientViews) {
            UiUtils.applyGradient(textView, 0xFFFFFFFF, 0x66FFFFFF);
        }
        for (final TextView textView : blackGradientViews) {
            UiUtils.applyGradient(textView, 0xFF000000, 0x96000000);
        }
    }

    /**
     * Back presses are swallowed without calling super, so back never closes the main menu.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * This class only cancels it and never creates it.
     */
    public Timer timer;

    public int couponEndTime;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling after cancel keeps a later check from cancelling the same timer twice.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any left_to_right animation started by a previous tap, so the button is shown
        // normally on return.
        startGameImageButton.clearAnimation();

        totalOnlineTextView.setText(GrandWorkUtils.formatRoundedNumber(GameServerManager.totalOnline));
        // The account must already be set in SessionManager before this screen resumes, since it
        // is dereferenced without a check.
        final SessionManager.AccountInfo accountInfo = SessionManager.getInstance().account;
        userLoginTextView.setText(accountInfo.userName);
        grandCoinsTextView.setText(GrandWorkUtils.formatRoundedNumber(accountInfo.donate));

        final CharacterManager characterManager = CharacterManager.getInstance();
        // The character list request is sent again on every resume, with the account callback
        // wrapped by CharacterListCallback.
        final MainMenuAccountInfoCallback accountInfoCallback = new MainMenuAccountInfoCallback(this, accountInfo);

        // Список персонажей
        GrandWorkUtils.createPacket(CharactersListRequest.class).execute(new CharacterListCallback(characterManager, accountInfoCallback));
        LauncherManager.getInstance().state = LauncherManager.Screen.MAIN;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Started in onStart, so the looping video restarts each time the activity becomes
        // visible.
        UiUtils.playRawVideo(this, backgroundVideo, R.raw.moscow_cycled);
    }

    /**
     * Plays the shared click animation and hands the action to MainMenuSettingsClickListener.
     */
    @OnClick
    public void settingsButtonClick(final View view) {
        UiUtils.animateClick(view, new MainMenuSettingsClickListener(this));
    }
}
