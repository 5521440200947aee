/*
 * Runs a modal for placing one bet on one match: it shows both teams, the start time and three
 * odds, recalculates the possible payout as the stake is typed or the outcome changes, and sends
 * the bet as an RPC. The constructor adds the modal to PendingQueue's pending list, inflates its
 * layout into the HUD and calls init(), so the object is ready as soon as it is built. coeffType
 * and betSum hold the current choice and stake for calculateWinSum, but the amount that is sent is
 * parsed again from the text field. Closing, either from the button or after a bet is sent,
 * removes the view and unbinds.
 */
package com.telvinia.cr.zenlatro;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bridge.ipc.PacketWriter;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.ScreenController;
import app.zenlatro.model.BetOutcome;
import app.zenlatro.model.MatchInfo;
import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.listener.OnTextChanged;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.zenlatro.GrandZenlaTro.Screen;
import com.nvidia.devtech.HeightProvider;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.List;
import java.util.Objects;

public class GrandZenlaTroMakeBetModal implements ScreenController, Dismissable, HeightProvider.HeightListener {

    @BindView(R.id.xbet_bet)
    private AppCompatTextView betView;

    @BindView(R.id.xbet_time)
    private AppCompatTextView timeView;

    @BindView(R.id.xbet_make_bet_btn)
    private AppCompatTextView makeBetView;

    @BindView(R.id.xbet_left_player_logo)
    private AppCompatImageView leftLogoView;

    @BindView(R.id.xbet_right_player_logo)
    private AppCompatImageView rightLogoView;

    @BindView(R.id.xbet_left_player_name)
    private AppCompatTextView leftNameView;

    @BindView(R.id.xbet_right_player_name)
    private AppCompatTextView rightNameView;

    @BindView(R.id.xbet_bet_text)
    private AppCompatEditText betTextView;

    @BindView(R.id.xbet_modal_container)
    private ConstraintLayout modalContainerView;

    @BindView(R.id.xbet_radio_group)
    private RadioGroup radioGroupView;

    @BindView({R.id.xbet_coeff_1, R.id.xbet_coeff_2, R.id.xbet_coeff_3})
    private List<RadioButton> rbViews;

    @AnimationRes(R.anim.btn_click)
    private Animation btnClickAnim;

    private final MatchInfo data;
    private final GrandZenlaTro.Screen type;

    /**
     * Outcome used for the payout and the bet until the radio group reports a checked button; it
     * starts as DRAW.
     */
    private BetOutcome coeffType = BetOutcome.DRAW;

    private View rootView;
    private ViewBinder binding;

    /**
     * Stake parsed from the input field; it is 0 when the field is empty or does not hold a valid
     * int.
     */
    private int betSum = 0;

    public GrandZenlaTroMakeBetModal(GrandZenlaTro.Screen screen, MatchInfo data) {
        this.type = screen;
        this.data = data;

        // The HUD view has to exist before init(), because init() binds against it.
        PendingQueue.getInstance().pending.add(this);
        View view = HudUtils.addHudView(getLayoutId());
        init(view);
    }

    private void calculateWinSum() {
        int winSum = 0;

        // The int stake is widened to double, multiplied by the chosen odd and truncated toward
        // zero by the cast, e.g. a stake of 333 at odds of 1.5 gives 499.5 and shows 499.
        switch (coeffType) {
            case WIN_ONE:
                winSum = (int)((double) this.betSum * this.data.oddWin1);
                break;
            case DRAW:
                winSum = (int)((double) this.betSum * this.data.oddDraw);
                break;
            case WIN_SECOND:
                winSum = (int)((double) this.betSum * this.data.oddWin2);
            break;
        }
        betView.setText(GrandWorkUtils.formatRoundedNumber(winSum) + " ₽");
    }

    @OnClick(value = R.id.xbet_make_bet_btn, cooldown = 1000)
    private void onMakeBetBtnClick(View view) {
        view.startAnimation(btnClickAnim);

        // Empty text, non-digits or values beyond int range leave the modal open without sending.
        // requireNonNull throws if getText() returns null.
        int amount;
        try {
            amount = Integer.parseInt(Objects.requireNonNull(betTextView.getText()).toString());
        } catch (NumberFormatException e) {
            return;
        }

        // The outcome is sent as its ordinal, so reordering the BetOutcome constants changes the
        // value sent for the same choice.
        PacketWriter out = new PacketWriter();
        out.writeString("zenlaTro_makeBet");
        out.writeInt(amount);
        out.writeInt(data.matchId);
        out.writeInt(coeffType.ordinal());
        NvEventQueueActivity.sendRPC(out);

        close();
    }

    /**
     * Builds a prefix plus the matching odd with "x" in bold white, e.g. oddWin1 of 1.85 renders
     * as "П1 " followed by a bold white "1.85x"; a button id outside the three cases gets only the
     * closing part, so its label reads just "x".
     */
    public void setCoeffLabel(RadioButton rb) {
        StringBuilder builder = new StringBuilder();

        switch (rb.getId()) {
            case R.id.xbet_coeff_1:
                builder
                    .append("П1 <b><font color='#FFFFFF'>")
                    .append(this.data.oddWin1);
            break;

            case R.id.xbet_coeff_2:
                builder
                    .append("НИЧЬЯ <b><font color='#FFFFFF'>")
                    .append(this.data.oddDraw);
            break;

            case R.id.xbet_coeff_3:
                builder
                    .append("П2 <b><font color='#FFFFFF'>")
                    .append(this.data.oddWin2);
            break;
        }

        builder.append("x</font></b>");
        rb.setText(Html.fromHtml(builder.toString(), 0));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init(View rootView) {
        this.rootView = rootView;

        ViewBinder binding = new ViewBinder();
        binding.bind(NvUtil.getInstance().getActivity(), this, rootView);
        this.binding = binding;

        // Swallow all touches so they don't reach the views below the modal
        this.rootView.setOnTouchListener((touchedView, event) -> true);
        // The provider reports height changes to onHeightChanged, which shifts the modal
        // container.
        new HeightProvider(NvEventQueueActivity.getInstance())
                .init(rootView)
                .setHeightListener(this);

        int i2 = 0;

        // Only the LIVE screen restyles the radio buttons, the bet button and the container; any
        // other type keeps the layout's default backgrounds.
        if (type == Screen.LIVE) {
            while (i2 < radioGroupView.getChildCount()) {
                radioGroupView.getChildAt(i2).setBackgroundResource(R.drawable.xbet_live_selector);
                i2++;
            }

            makeBetView.setBackgroundResource(R.drawable.xbet_make_bet_live_btn_bg);
            modalContainerView.setBackgroundResource(R.drawable.xbet_live_bet_bg);
        }

        // Labels are filled once here from the match odds.
        this.rbViews.forEach(this::setCoeffLabel);

        radioGroupView.setOnCheckedChangeListener(
                (group, checkedId) -> {

                    // An unrecognised id leaves coeffType as it was, but the payout is still
                    // recalculated.
                    switch (checkedId) {
                        case R.id.xbet_coeff_1:
                            this.coeffType = BetOutcome.WIN_ONE;
                            break;

                        case R.id.xbet_coeff_2:
                            this.coeffType = BetOutcome.DRAW;
                            break;

                        case R.id.xbet_coeff_3:
                            this.coeffType = BetOutcome.WIN_SECOND;
                            break;
                    }

                    calculateWinSum();
                }
        );

        HudUtils.loadImageWithFallback(leftLogoView, data.team1Logo);
        HudUtils.loadImageWithFallback(rightLogoView, data.team2Logo);

        leftNameView.setText(data.team1Name);
        rightNameView.setText(data.team2Name);
        timeView.setText(data.startTime);
    }

    @OnTextChanged(R.id.xbet_bet_text)
    public void onInputCurrency(CharSequence s, int i, int i2, int i3) {
        // Empty input counts as 0, so clearing the field resets the payout to 0. Non-numeric or
        // out-of-range text also counts as 0.
        String input = String.valueOf(s.toString().isEmpty() ? "0" : s);
        try {
            betSum = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            betSum = 0;
        }
        // Each edit updates betSum and the payout text, e.g. typing "25" with odds of 1.5 shows
        // 37.
        calculateWinSum();
    }

    @Override
    public int getLayoutId() {
        return R.layout.xbet_make_bet_modal;
    }

    @Override
    public void onDestroy() {
        // The view is detached before unbinding; close() and the close button both end up here.
        HudUtils.removeViewFromParent(getView());
        if (binding != null) binding.unbind();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void close() {
        onDestroy();
    }

    @OnClick(value = 2131298550, cooldown = 1000)
    private void onCloseBtnClick(View view) {
        view.startAnimation(btnClickAnim);
        close();
    }

    // Keeps the modal above the on-screen keyboard
    @Override
    public void onHeightChanged(int prevHeight, int height) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) modalContainerView.getLayoutParams();
        // Only the bottom margin follows the reported height, e.g. 600 gives a 600 px bottom
        // margin, and the other three margins are reset to 0.
        layoutParams.setMargins(0, 0, 0, height);
        modalContainerView.setLayoutParams(layoutParams);
    }
}
