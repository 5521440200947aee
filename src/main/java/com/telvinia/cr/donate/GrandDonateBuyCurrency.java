/*
 * Screen for buying in-game currency with GC. init binds the views, registers for commands and
 * sends an event that asks for currency data; the reply arrives as setData, which stores the
 * exchange rate and shows it. Each edit of the input recomputes the two preview lines from rate,
 * and the accept button sends the entered amount as an RPC. Until setData arrives, rate is 0, so
 * every preview shows 0 ₽.
 */
package com.telvinia.cr.donate;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.listener.OnTextChanged;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

@CommandModule(namespace = "grandDonateBuyCurrency")
public class GrandDonateBuyCurrency implements ScreenController {

    @AnimationRes(R.anim.btn_click) public Animation btnClickAnim;

    @BindView(R.id.donate_buy_currency_bg) public AppCompatImageView background;
    @BindView(R.id.donate_buy_currency_input) public AppCompatEditText currencyInput;
    @BindView(R.id.donate_buy_currency_result) public AppCompatTextView currencyResult;
    @BindView(R.id.donate_buy_currency_result_game) public AppCompatTextView currencyResultInGame;
    @BindView(R.id.donate_buy_currency_exchange_rate) public AppCompatTextView exchangeRate;
    @BindView(R.id.donate_header_balance) public AppCompatTextView balanceView;

    private final GrandDonate grandDonate;
    private View view;

    private ViewBinder binding;

    /**
     * Game rubles per 1 GC, set only by setData.
     */
    private int rate;

    @SuppressLint("SetTextI18n")
    @Override
    public void init(View view) {
        this.view = view;
        // Registration comes before the data request below, so that the setData reply can reach
        // this object.
        CommandRegistry.getInstance().register(this);
        final ViewBinder viewBinder = new ViewBinder();
        viewBinder.bind(grandDonate.activity, this, view);
        this.binding = viewBinder;

        // Sent after binding, because setData writes to exchangeRate.
        GrandWorkUtils.sendEvent("grandDonateBuyCurrency_getCurrencyData");
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_donate_buy_currency;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Reads GrandDonate.instance at construction, so a GrandDonate must already exist. init uses
     * its activity for binding.
     */
    public GrandDonateBuyCurrency() {
        this.grandDonate = GrandDonate.instance;
    }

    @OnTextChanged(value = {R.id.donate_buy_currency_input})
    public void onInputCurrency(
            final CharSequence text,
            final int start,
            final int before,
            final int count) {
        // An empty field counts as "0", so clearing the input shows 0 GC and 0 ₽.
        final String s = text.toString().isEmpty() ? "0" : text.toString();

        final int currency = Integer.parseInt(s);
        // Example: an input of 5 with rate 100 gives a profit of 500, shown as "500 ₽".
        final int profit = currency * rate;

        currencyResult.setText(Html.fromHtml("<font color='#FFFFFF'>К оплате:</font> " + s + " GC", Html.FROM_HTML_MODE_LEGACY));
        currencyResultInGame.setText(Html.fromHtml(
                GrandWorkUtils.newBuilder("<font color='#FFFFFF'>Вы получите:</font> ").append(profit).append(" ₽").toString(), Html.FROM_HTML_MODE_LEGACY));
    }

    @OnClick(value = {R.id.donate_buy_currency_accept}, cooldown = 1000)
    public void onBuyCurrency(final View view) {
        view.startAnimation(btnClickAnim);

        // Uses the same empty-to-"0" rule as the preview, so an empty field sends 0.
        final String s = currencyInput.getText() == null || currencyInput.getText().toString().isEmpty()
                ? "0" : currencyInput.getText().toString();

        // Packet layout: the event name, then the amount as one int.
        final PacketWriter packetWriter = GrandWorkUtils.createPacket("grandDonateBuyCurrency_buyCurrency");
        packetWriter.writeInt(Integer.parseInt(s));
        NvEventQueueActivity.sendRPC(packetWriter);
    }

    /**
     * Called from GrandDonate.setBalance to refresh this screen's header.
     */
    public void setBalance(final int balance) {
        GrandWorkUtils.setSuffixedText(balance, " GC", balanceView);
    }

    @CommandMethod
    public void setData(int rate) {
        // The input is not recomputed here, so the preview lines update only on the next edit.
        this.rate = rate;
        exchangeRate.setText("1 GC = " + rate + " игровых рублей");
    }
}
