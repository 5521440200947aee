/*
 * Shows the donation screen. After binding views, it styles the header texts, seeds the amount
 * field with a zero-rouble placeholder, and attaches a text watcher and a selection watcher, both
 * built with this activity. updateDonateAmount turns an amount into a tiered bonus, a credited
 * total and a position on a segmented bar, which setDonateProgress draws through three
 * ClipDrawable levels. The account name and balance come from the SessionManager singleton and are
 * reread in onCreate and onResume. Taps go through UiUtils.animateClick to listener objects built
 * with this activity, and startDonation checks the amount and account id before opening the shop
 * page in a browser.
 */
package com.telvinia.launcher.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import app.launcher.LauncherManager;
import app.launcher.tasks.DonateAmountWatcher;
import app.launcher.tasks.PrefsStore;
import app.launcher.tasks.UiUtils;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.DonateAmount200Listener;
import app.ui.listeners2.DonateAmount2000Listener;
import app.ui.listeners2.DonateAmount500Listener;
import app.ui.listeners2.DonateAmountPresetListener;
import app.ui.listeners2.DonateBackClickListener;
import app.ui.listeners2.DonateHelpDismissListener;
import app.ui.listeners2.DonateHelpShowListener;
import app.ui.listeners2.DonateInputCallback;
import app.ui.listeners2.DonateSelectionWatcher;
import app.ui.listeners2.DonateSubmitClickListener;
import app.ui.util.GrandWorkUtils;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvinia.cr.R;
import com.telvinia.launcher.utils.SessionManager;
import com.telvinia.launcher.views.DonateEditText;
import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DonateMenuActivity extends BaseActivity {

    @BindView(R.id.background_video)
    public VideoView backgroundVideo;

    @BindView(R.id.grand_coins)
    public TextView grandCoinsTextView;

    @BindView(R.id.donate_progress_main)
    public AppCompatImageView donateProgressMain;

    @BindView(R.id.donate_progress_main_back)
    public AppCompatImageView donateProgressMainBack;

    @BindView(R.id.donate_progress_gradient)
    public AppCompatImageView donateProgressGradient;

    @BindView(R.id.donate_help_front)
    public AppCompatImageView donateHelpFront;

    @BindView(R.id.donate_help_close)
    public AppCompatImageView donateHelpCloseButton;

    @BindView(R.id.donate_help_image)
    public AppCompatImageView donateHelpImage;

    @BindView(R.id.donate_edit_text)
    public DonateEditText donateEditText;

    @BindView(R.id.donate_user_login)
    public TextView userLoginTextView;

    @BindView(R.id.donate_bonus)
    public TextView donateBonusTextView;

    @BindView(R.id.donate_total_sum)
    public TextView donateTotalSumTextView;

    @BindView(R.id.donate_bonus_layout)
    public LinearLayout donateBonusLayout;

    @BindView(R.id.set_donate_layout)
    public LinearLayout setSumDonateLayout;

    @BindViews({R.id.select_character_header, R.id.grand_coins,
            R.id.donate_user_login, R.id.donate_sum_help,
            R.id.donate_total_sum_help
    })
    public List<TextView> whiteGradientViews;

    @BindViews({
            R.id.donate_shop_help
    })
    public List<TextView> yellowGradientViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_donate);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout and every loop and call below needs them set.
        ButterKnife.bind(this);

        for (TextView tv : whiteGradientViews) {
            UiUtils.applyGradient(tv, Color.WHITE, 0x66FFFFFF);
        }

        for (TextView tv : yellowGradientViews) {
            UiUtils.applyGradient(tv, -10700, -1660955084);
        }
        // Index 0 holds the digit, and indices 1 to 6 (two spaces and the currency label) get the
        // superscript and 0.4 size spans, so the label sits small and raised after the number.
        SpannableStringBuilder defaultDonate = new SpannableStringBuilder("0  РУБ.");
        defaultDonate.setSpan(new SuperscriptSpan(), 1, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        defaultDonate.setSpan(new RelativeSizeSpan(0.4f), 1, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        donateEditText.setText(defaultDonate);
        donateEditText.addTextChangedListener(new DonateAmountWatcher(donateEditText, new DonateInputCallback(this)));
        donateEditText.selectionWatchers.add(new DonateSelectionWatcher(this));
        updateAccountInfo();
        // Level 0 empties the main and gradient bars and fills the back part completely until an
        // amount is entered.
        setDonateProgress(0f);
    }

    @Override
    public void onStart() {
        super.onStart();
        UiUtils.playRawVideo(this, backgroundVideo, R.raw.snow_bg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Account data is reread on every resume, so a balance that changed while another screen
        // was open shows up here.
        updateAccountInfo();
        LauncherManager.getInstance().state = LauncherManager.Screen.DONATE;
    }

    /**
     * Reads the account held by the SessionManager singleton, so that account must already be set
     * when this runs.
     */
    public void updateAccountInfo() {
        SessionManager.AccountInfo accountInfo = SessionManager.getInstance().account;
        userLoginTextView.setText(accountInfo.userName);
        grandCoinsTextView.setText(GrandWorkUtils.formatRoundedNumber(accountInfo.donate));
    }

    /**
     * Swaps the preset-button panel for the bonus summary, then fills the bonus, total and bar for
     * the given amount.
     */
    public void updateDonateAmount(int donateAmount) {

        setSumDonateLayout.setVisibility(View.GONE);
        donateBonusLayout.setVisibility(View.VISIBLE);

        // Tiers are checked from the top down, so each amount gets only the highest rate it
        // reaches, and the float product is truncated. For 1500 the 10% tier gives 150, and
        // amounts under 500 get no bonus.
        int bonus = 0;
        if (donateAmount >= 20000) {
            bonus = (int) (donateAmount * 0.3f);
        } else if (donateAmount >= 10000) {
            bonus = (int) (donateAmount * 0.25f);
        } else if (donateAmount >= 5000) {
            bonus = (int) (donateAmount * 0.2f);
        } else if (donateAmount >= 2000) {
            bonus = (int) (donateAmount * 0.15f);
        } else if (donateAmount >= 1000) {
            bonus = (int) (donateAmount * 0.1f);
        } else if (donateAmount >= 500) {
            bonus = (int) (donateAmount * 0.05f);
        }

        int result = donateAmount + bonus;

        // an active coupon credits the amount twice
        long couponTime = SessionManager.getInstance().account.couponTime;
        // couponTime is compared in seconds since the epoch, so the millisecond clock is divided
        // by 1000. With a coupon still running, 1500 totals 1500 + 150 + 1500 = 3150.
        long timeNow = System.currentTimeMillis() / 1000;
        if (timeNow < couponTime) {
            result += donateAmount;
        }

        donateTotalSumTextView.setText(GrandWorkUtils.formatRoundedNumber(result));
        // The bonus label is a plus sign followed by the formatted bonus, for example +150.
        String sBonus = "+";
        sBonus += GrandWorkUtils.formatRoundedNumber(bonus);
        donateBonusTextView.setText(sBonus);

        float progress;

        setDonateProgress(20);
        // bar positions (in percent) of the bonus thresholds 500 .. 20000
        float[] progressPositions = new float[]{
                7.346f, 22.826f, 38.308f, 53.789f, 69.270f, 84.7501f
        };
        // Each tier owns one segment between two bar positions about 15.5 percent apart, and the
        // amount is placed linearly inside its segment. Amounts of 50000 or more pin the bar at
        // 100 and return early. For 1500 the amount is halfway from 1000 to 2000, so the bar sits
        // halfway from 22.826 to 38.308, about 30.567.
        if (donateAmount >= 20000) {
            if (donateAmount >= 50000) {
                setDonateProgress(100);
                return;
            }
            progress = interpolate(20000, 50000, donateAmount, progressPositions[5], 100);
        } else if (donateAmount >= 10000) {
            progress = interpolate(10000, 20000, donateAmount, progressPositions[4], progressPositions[5]);
        } else if (donateAmount >= 5000) {
            progress = interpolate(5000, 10000, donateAmount, progressPositions[3], progressPositions[4]);
        } else if (donateAmount >= 2000) {
            progress = interpolate(2000, 5000, donateAmount, progressPositions[2], progressPositions[3]);
        } else if (donateAmount >= 1000) {
            progress = interpolate(1000, 2000, donateAmount, progressPositions[1], progressPositions[2]);
        } else if (donateAmount >= 500) {
            progress = interpolate(500, 1000, donateAmount, progressPositions[0], progressPositions[1]);
        } else {
            progress = interpolate(0, 500, donateAmount, 0, progressPositions[0]);
        }
        setDonateProgress(progress);
    }

    /**
     * Maps value from start..end onto min..max linearly. A zero-width range returns 0 instead of
     * dividing by zero, and values outside the range extrapolate past min or max. interpolate(0,
     * 500, 250, 0, 7.346) gives 3.673.
     */
    public static float interpolate(int start, int end, int value, float min, float max) {
        float result;
        if (end == start) {
            result = 0;
        } else {
            result = ((float) (value - start) / (end - start)) * (max - min) + min;
        }
        return result;
    }

    public void setDonateProgress(float proportion) {
        try {
            ClipDrawable progress = (ClipDrawable) donateProgressMain.getDrawable();
            // proportion is a percentage and ClipDrawable levels run from 0 to 10000, so 30.567
            // becomes level 3056 after truncation.
            int value = (int) (proportion / 100 * 10000);
            progress.setLevel(value);
            ClipDrawable gradient = (ClipDrawable) donateProgressGradient.getDrawable();
            gradient.setLevel(value);

            // the back part covers the remainder of the bar
            ClipDrawable progressBack = (ClipDrawable) donateProgressMainBack.getDrawable();
            // The back part gets the complementary level, 10000 - 3056 = 6944 in that example, so
            // the two parts together span the whole bar.
            progressBack.setLevel(10000 - value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.donate_back_button)
    public void clickBackButton(View v) {
        // Each click handler passes the tapped view and a listener built with this activity to
        // UiUtils.animateClick, rather than running the listener directly.
        UiUtils.animateClick(v, new DonateBackClickListener(this));
    }

    @OnClick(R.id.donate_buy_button)
    public void clickBuyDonate(View v) {
        UiUtils.animateClick(v, new DonateSubmitClickListener(this));
    }

    @OnClick(R.id.donate_set_100)
    public void clickSetDonate100(View v) {
        // The donate_set_100 button uses DonateAmountPresetListener, while the other preset
        // buttons use listeners whose names carry an amount.
        UiUtils.animateClick(v, new DonateAmountPresetListener(this));
    }

    @OnClick(R.id.donate_set_200)
    public void clickSetDonate200(View v) {
        UiUtils.animateClick(v, new DonateAmount200Listener(this));
    }

    @OnClick(R.id.donate_set_500)
    public void clickSetDonate500(View v) {
        UiUtils.animateClick(v, new DonateAmount500Listener(this));
    }

    @OnClick(R.id.donate_set_2000)
    public void clickSetDonate2000(View v) {
        UiUtils.animateClick(v, new DonateAmount2000Listener(this));
    }

    @OnClick(R.id.donate_help_button)
    public void clickDonateHelpButton(View v) {
        UiUtils.animateClick(v, new DonateHelpShowListener(this));
    }

    @OnClick(R.id.donate_help_close)
    public void clickCloseHelpButton(View v) {
        UiUtils.animateClick(v, new DonateHelpDismissListener(this));
    }

    /**
     * Amounts under 15 and an account id of -1 are rejected with an error toast before anything is
     * reported or opened; 15 passes and 14 does not.
     */
    public void startDonation(int amount) {
        if (amount < 15) {
            Toasty.error(this, "Минимальная сумма доната - 15 рублей!", Toast.LENGTH_LONG).show();
            return;
        }

        int globalId = SessionManager.getInstance().account.globalId;
        if (globalId == -1) {
            Toasty.error(this, "Ошибка получение ID аккаунта!", Toast.LENGTH_LONG).show();
            return;
        }

        Map<String, Object> attrs = new HashMap<>();
        attrs.put("af_price", amount);
        // The event is reported before the browser opens, so it fires on every attempt that passes
        // the checks, whether or not payment follows.
        GrandWorkUtils.reportEvent("starts_donating", attrs);

        // The host comes from the stored shop_host preference, with a built-in default. The id and
        // amount follow /#donate in the fragment, for example ?globalId=42&amount=1500.
        String url = PrefsStore.getInstance().prefs.getString("shop_host", "https://shop.example") + "/#donate?globalId=" + globalId + "&amount=" + amount;
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        startActivity(browserIntent);
    }
}
