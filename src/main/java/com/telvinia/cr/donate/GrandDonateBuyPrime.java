/*
 * Shows three subscription tiers. Index 0 is bronze, 1 is silver and 2 is gold, following the id
 * order of every @BindView list. init binds the views, gives each tier's RecyclerView a
 * PrimeItemAdapter over that tier's own list in itemsTexts, then asks for data. The commands
 * setSubscriptionInfo and addItemInSubscription fill a tier by index, and the buy and buy-more
 * buttons send the clicked tier's index as an RPC.
 */
package com.telvinia.cr.donate;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;
import donate.ui.adapters.PrimeItemAdapter;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@CommandModule(namespace = "grandDonateBuyPrime")
public class GrandDonateBuyPrime implements ScreenController {

    @BindView(R.id.donate_header_balance) public AppCompatTextView balanceView;

    /**
     * Each list is filled in id order, so get(i) is tier i in all six lists.
     */
    @BindView({R.id.donate_prime_bronze_old_price, R.id.donate_prime_silver_old_price, R.id.donate_prime_gold_old_price}) public List<AppCompatTextView> oldPriceViews = new ArrayList<>();
    @BindView({R.id.donate_prime_bronze_new_price, R.id.donate_prime_silver_new_price, R.id.donate_prime_gold_new_price}) public List<AppCompatTextView> newPriceViews = new ArrayList<>();
    @BindView({R.id.donate_prime_bronze_percent, R.id.donate_prime_silver_percent, R.id.donate_prime_gold_percent}) public List<AppCompatTextView> percentViews = new ArrayList<>();
    @BindView({R.id.donate_prime_bronze_time_left, R.id.donate_prime_silver_time_left, R.id.donate_prime_gold_time_left}) public List<AppCompatTextView> timeLeftViews = new ArrayList<>();
    @BindView({R.id.donate_prime_bronze_status, R.id.donate_prime_silver_status, R.id.donate_prime_gold_status}) public List<AppCompatTextView> statusViews = new ArrayList<>();
    @BindView({R.id.donate_prime_bronze_recycler, R.id.donate_prime_silver_recycler, R.id.donate_prime_gold_recycler}) public List<RecyclerView> itemsViews = new ArrayList<>();

    /**
     * Maps tier index to item texts. Each list is the same object handed to that tier's adapter,
     * so adding to it and then notifying shows the new item. The map is empty before init.
     */
    private final Map<Integer, List<String>> itemsTexts = new ArrayMap<>();

    private View view;

    private ViewBinder binding;

    @AnimationRes(R.anim.btn_click) public Animation btnClickAnim;

    /**
     * subId must be 0 to 2 and init must have run. Otherwise get returns null, and add throws.
     */
    @CommandMethod
    @SuppressLint("NotifyDataSetChanged")
    public void addItemInSubscription(final int subId, final String item) {
        itemsTexts.get(subId).add(item);
        final RecyclerView.Adapter<?> adapter = itemsViews.get(subId).getAdapter();
        Objects.requireNonNull(adapter);
        // Refreshes the whole list rather than one inserted row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void init(View view) {
        this.view = view;
        CommandRegistry.getInstance().register(this);
        final ViewBinder viewBinder = new ViewBinder();
        // The activity comes from GrandDonate.instance, so the shop object must exist before init.
        viewBinder.bind(GrandDonate.instance.activity, this, view);
        this.binding = viewBinder;
        // One list and one adapter per tier. The bound 3 must match the number of ids in each
        // @BindView list.
        for (int i = 0; i < 3; i++) {
            // The list is put into the map first so that the adapter on the next line receives
            // that same list.
            this.itemsTexts.put(i, new ArrayList<>());
            this.itemsViews.get(i).setAdapter(new PrimeItemAdapter(this.itemsTexts.get(i)));
        }

        // Requested only after every tier has a list and an adapter, so the incoming
        // addItemInSubscription calls find them.
        GrandWorkUtils.sendEvent("grandDonateBuyPrime_getPrimeData");
    }

    // Sends the tier of the clicked button: 0 bronze, 1 silver, 2 gold
    private void sendBtnClick(final View widget, final int silverId, final int goldId, final String formName) {
        // Any id other than the silver or gold id maps to 0, which is how the bronze button yields
        // tier 0.
        final int modelId = widget.getId() == silverId ? 1 : (widget.getId() == goldId ? 2 : 0);

        // Packet layout: the form name as a string, then the tier as an int.
        final PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeString(formName);
        packetWriter.writeInt(modelId);
        NvEventQueueActivity.sendRPC(packetWriter);
    }

    @OnClick(value = {R.id.donate_prime_bronze_buy, R.id.donate_prime_silver_buy, R.id.donate_prime_gold_buy}, cooldown = 1000)
    public void onBuyBtnClick(final View widget) {
        widget.startAnimation(btnClickAnim);
        // Example: the gold buy button sends "grandDonateBuyPrime_buySubscription" followed by 2.
        sendBtnClick(widget, R.id.donate_prime_silver_buy, R.id.donate_prime_gold_buy, "grandDonateBuyPrime_buySubscription");
    }

    @OnClick(value = {R.id.donate_prime_bronze_buy_more, R.id.donate_prime_silver_buy_more, R.id.donate_prime_gold_buy_more}, cooldown = 1000)
    public void onBuyMoreBtnClick(final View widget) {
        widget.startAnimation(btnClickAnim);
        sendBtnClick(widget, R.id.donate_prime_silver_buy_more, R.id.donate_prime_gold_buy_more, "grandDonateBuyPrime_buyMoreSubscription");
    }

    public void setBalance(final int balance) {
        GrandWorkUtils.setSuffixedText(balance, " GC", balanceView);
    }

    @SuppressLint("SetTextI18n")
    @CommandMethod
    public void setSubscriptionInfo(final int subIndex,
                                    final int oldPrice,
                                    final int newPrice,
                                    final int percent,
                                    final int status,
                                    final String timeLeft) {

        // The bitwise OR keeps the existing paint flags and adds strike-through, so repeated calls
        // leave the same result.
        oldPriceViews.get(subIndex).setPaintFlags(oldPriceViews.get(subIndex).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        GrandWorkUtils.setSuffixedText(oldPrice, " GC", oldPriceViews.get(subIndex));
        // Example: newPrice 300 is written as 300 with the " GC / 30 дней" suffix, meaning per 30
        // days.
        GrandWorkUtils.setSuffixedText(newPrice, " GC / 30 дней", newPriceViews.get(subIndex));

        GrandWorkUtils.setSuffixedText(percent, "%", percentViews.get(subIndex));

        timeLeftViews.get(subIndex).setText(timeLeft);
        // status 1 shows "активно" (active). Any other value clears the text.
        statusViews.get(subIndex).setText(status == 1 ? "активно" : "");
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            binding.unbind();
        }

        // Empties the tier map after unbinding. A new init puts fresh lists back.
        itemsTexts.clear();

    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_donate_prime_tickets;
    }

    @Override
    public View getView() {
        return this.view;
    }
}
