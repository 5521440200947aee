/*
 * Lets the player pick how many levels to buy and sends the purchase. levelsCount starts at 0, and
 * the plus and minus buttons change it by one, clamped from 0 to 100 minus the current level. The
 * price is shown as 50 GC per level. The buy button sends lorviDor_buyLevels with the count unless
 * it is 0, and the successfulPurchase command closes the screen through GrandLorviDor.
 */
package com.telvinia.cr.battle_pass;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

import app.lorvidor.ui.LorviDorLevelCallback;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

/**
 * Level purchase screen. It receives lorviDorBuyLevels commands once init has registered it.
 */
@CommandModule(namespace = "lorviDorBuyLevels")
public class GrandLorviDorBuyLevels implements LorviDorLevelCallback {

    @BindView(R.id.bp_balance)
    public AppCompatTextView balanceView;

    @BindView(R.id.bp_buy_levels_price)
    public AppCompatTextView buyLevelsPrice;

    @BindView(R.id.bp_buy_levels_count)
    public AppCompatTextView levelsCountView;

    private View view;

    private ViewBinder binding;

    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    /**
     * Starts at 0 on each screen, because every showBuyLevels creates a new object.
     */
    private int levelsCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.grand_battle_pass_buy_levels;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void init(View view) {
        this.view = view;

        final CommandRegistry registry = CommandRegistry.getInstance();
        registry.register(this);

        final GrandLorviDor instance = GrandLorviDor.instance;

        final ViewBinder binding = new ViewBinder();
        binding.bind(instance.activity, this, view);
        this.binding = binding;

        // The view animates to full alpha and scale over 500 ms.
        view.animate()
                .alpha(1)
                .scaleY(1)
                .scaleX(1)
                .setDuration(500)
                .start();
    }

    @OnClick(value = {R.id.bp_all_prizes_btn}, cooldown = 1000)
    public void onAllPrizesClick(View view) {
        view.startAnimation(btnClickAnim);
        GrandLorviDor.instance.showAllPrizes();
    }

    @OnClick(value = {R.id.bp_buy_levels_minus, R.id.bp_buy_levels_plus})
    public void onPlusMinusClick(View view) {
        final GrandLorviDor instance = GrandLorviDor.instance;
        view.startAnimation(btnClickAnim);

        // The plus id adds one; the other bound id, minus, subtracts one.
        levelsCount = (view.getId() == R.id.bp_buy_levels_plus) ? levelsCount + 1 :  levelsCount - 1;

        // Example: at level 97 the limit is 3, so a fourth plus stays at 3 and the price reads 150
        // GC, and minus at 0 stays at 0.
        if (levelsCount < 0) {
            levelsCount = 0;
        } else if (levelsCount > 100 - instance.level) {
            levelsCount = 100 - instance.level;
        }

        levelsCountView.setText(String.valueOf(levelsCount));
        // The price is levelsCount times 50, with the label in white through HTML formatting.
        buyLevelsPrice.setText(Html.fromHtml(new StringBuilder("<font color='#FFFFFF'>к оплате:</font> ").append(levelsCount * 50).append(" GC").toString(), 0));
    }

    @OnClick(value = {2131296516}, cooldown = 1000)
    public void onBuyLevelsClick(View view) {
        view.startAnimation(btnClickAnim);

        // A count of 0 sends no request.
        if (levelsCount == 0) {
            return;
        }

        final PacketWriter packet = new PacketWriter();
        packet.writeString("lorviDor_buyLevels");
        packet.writeInt(levelsCount);

        NvEventQueueActivity.sendRPC(packet);
    }

    /**
     * Closes this screen through GrandLorviDor, which also removes it from the screens map.
     */
    @CommandMethod
    public void successfulPurchase() {
        GrandLorviDor.instance.closeBuyLevels();
    }

    @Override
    public void setLevel(int level) {
    }

    /**
     * There is no adapter here, so only the screen binding is released.
     */
    @Override
    public void onDestroy() {
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * GrandLorviDor.setBalance does not call this; it updates only the main screen.
     */
    public void setBalance(int balance) {
        balanceView.setText(balance + " GC");
    }
}
