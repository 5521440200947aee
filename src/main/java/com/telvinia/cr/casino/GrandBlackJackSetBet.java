/*
 * Controls the blackjack bet-entry panel and receives the "blackJackSetBet" commands
 * setMinAndMaxBet and setCoins. GrandCasino creates it, registers it and calls init with an
 * already attached layout. init binds the annotated views and animation, fades the panel and turns
 * anti-pause on. The min and max buttons copy the stored limits into the input. Play parses the
 * input and sends "blackJackSetBet_play" with the bet. Close sends "blackJackSetBet_close",
 * unbinds and asks GrandCasino.instance to remove the panel. Both play and close turn anti-pause
 * off.
 */
package com.telvinia.cr.casino;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.util.GrandWorkUtils;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;
import view.binding.ViewBinder;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

@CommandModule(namespace = "blackJackSetBet")
public class GrandBlackJackSetBet {
    private ViewBinder binding;

    private View rootView;

    /**
     * Both stay 0 until setMinAndMaxBet runs, so a min or max tap before then writes "0" into the
     * input.
     */
    private int minBet = 0;
    private int maxBet = 0;

    @BindView(R.id.bj_set_bet_input)
    public EditText betInputView;

    @BindView(R.id.bj_set_bet_max)
    public AppCompatTextView maxBetView;

    @BindView(R.id.bj_set_bet_min)
    public AppCompatTextView minBetView;

    @BindView(R.id.bj_coins_count)
    public AppCompatTextView coinsView;

    @BindView(R.id.bp_set_bet_main)
    public AppCompatImageView mainView;

    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    /**
     * True from init until play or close; onHeightChanged does nothing outside that span.
     */
    private boolean isShowed = false;

    public void init(View rootView) {
        this.rootView = rootView;
        this.isShowed = true;
        ViewBinder binding = new ViewBinder();
        // Reads GrandCasino.instance, so a GrandCasino must have been constructed before init is
        // called.
        binding.bind(GrandCasino.instance.activity, this, rootView);
        this.binding = binding;

        GrandWorkUtils.animateFade(this.rootView, 0, null);

        NvEventQueueActivity.setAntiPause(true);
    }

    public ViewBinder getBinding() {
        return binding;
    }

    public int getLayoutId() {
        return R.layout.grand_black_jack_set_bet;
    }

    public View getRootView() {
        return rootView;
    }

    public void onHeightChanged(int height) {
        if (!isShowed) return;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mainView.getLayoutParams();
        // The bottom margin is half the given height; for example, 600 lifts mainView by 300
        // pixels.
        lp.setMargins(0, 0, 0, height / 2);

        mainView.setLayoutParams(lp);
    }

    @OnClick({R.id.bj_set_bet_min, R.id.bj_set_bet_max})
    public void onMinMaxBetClick(View view) {
        view.startAnimation(btnClickAnim);
        // The clicked view's id picks the limit: the min button gives minBet and any other bound
        // id gives maxBet.
        betInputView.setText(String.valueOf(view.getId() == R.id.bj_set_bet_min ? minBet : maxBet));
    }

    @OnClick(value = R.id.bj_set_bet_submit, cooldown = 1000)
    public void onPlayBtnClick(View view) {
        view.startAnimation(btnClickAnim);

        PacketWriter packetWriter = new PacketWriter();
        // The packet is the command string followed by the bet as an int, in that order.
        packetWriter.writeString("blackJackSetBet_play");
        // The input must hold a decimal int, or the click is ignored and nothing is sent.
        int bet;
        try {
            bet = Integer.parseInt(betInputView.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        packetWriter.writeInt(bet);
        NvEventQueueActivity.sendRPC(packetWriter);
        NvEventQueueActivity.setAntiPause(false);
        // A successful play only clears isShowed; the panel stays attached and bound until
        // closeBlackJackSetBet runs.
        isShowed = false;
    }

    @OnClick(R.id.bj_set_bet_close)
    public void onCloseBtnClick(View view) {
        view.startAnimation(btnClickAnim);

        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeString("blackJackSetBet_close");
        NvEventQueueActivity.sendRPC(packetWriter);

        NvEventQueueActivity.setAntiPause(false);

        // Unbinds before handing the view to GrandCasino, which removes it after its fade ends.
        binding.unbind();

        GrandCasino.instance.closeBlackJackSetBet();
        isShowed = false;
    }

    @CommandMethod
    @SuppressLint("SetTextI18n")
    public void setMinAndMaxBet(int min, int max) {
        this.minBet = min;
        this.maxBet = max;

        // Labels show the limits through formatCompactNumber, while the stored ints are what the
        // min and max buttons copy into the input.
        this.minBetView.setText(GrandWorkUtils.newBuilder("Мин. (").append(GrandWorkUtils.formatCompactNumber(min)).append(")").toString());
        this.maxBetView.setText(GrandWorkUtils.newBuilder("Макс. (").append(GrandWorkUtils.formatCompactNumber(max)).append(")").toString());
    }

    @CommandMethod
    @SuppressLint("SetTextI18n")
    public void setCoins(int coins) {
        // Puts the chip count on a second line under the label.
        this.coinsView.setText("Фишек\n" + coins);
    }
}
