/*
 * Drives a betting wheel screen. setBet marks the selected board cell with an amount, startWheel
 * turns the LuckyWheelView to the given sector and fills the prize text, and showResult reveals
 * the win or loss panel once the wheel stops. resetBoard clears every cell and requests a new
 * round by an event. startTimerVisual posts one tick a second to the UI thread. rootView,
 * wheelView and the cell list must be filled before these calls.
 */
package com.telvinia.cr.casino;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.casino.listeners.RussianRouletteTimerTick;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import rubikstudio.library.LuckyWheelView;

import rubikstudio.library.model.LuckyItem;

@CommandModule(namespace = "russianRoulette")
public class GrandRussianRoulette {
    public View rootView;
    public LuckyWheelView wheelView;
    public Timer timer;
    public final List<LuckyItem> wheelItems;
    /**
     * Board cells in board order; a cell's position here is the index used for its colour and its
     * bet.
     */
    public final List<View> slotViews;
    /**
     * Indices of cells that got a bet, appended in bet order with no duplicate check.
     */
    public final List<Integer> selectedSlots;
    /**
     * Cell the next bet applies to; -1 means none, and setBet needs an index inside slotViews.
     */
    public int selectedIndex;
    public int time;
    public final Animation clickAnim;
    public boolean lastWin;

    public GrandRussianRoulette() {
        this.wheelItems = new ArrayList();
        this.slotViews = new ArrayList();
        this.selectedSlots = new ArrayList();
        this.selectedIndex = -1;
        this.time = 0;
        this.timer = null;
        this.lastWin = false;
        // Loaded from the running activity, so this object must be built after the activity
        // exists.
        this.clickAnim = AnimationUtils.loadAnimation(NvUtil.getInstance().getActivity(), R.anim.btn_click);
    }

    @CommandMethod
    public void closeMenu() {
        GrandCasino.instance.closeRussianRoulette();
    }

    @SuppressLint("SetTextI18n")
    @CommandMethod
    public void setBet(int amount) {
        TextView betText = (TextView)this.slotViews.get(this.selectedIndex).findViewWithTag("text");
        // Even cells get the red selected background, odd cells the green one.
        this.slotViews.get(this.selectedIndex).setBackgroundResource(this.selectedIndex % 2 == 0 ? R.drawable.russian_roulette_selected_red : R.drawable.russian_roulette_selected_green);
        betText.setText(GrandWorkUtils.formatCompactNumber(amount));
        betText.setVisibility(View.VISIBLE);
        ((TextView)this.rootView.findViewById(R.id.slot_machine_bet_text)).setText(Html.fromHtml("Ваша ставка<br/><font color='#FFFFFF'>" + amount + "</font>", 0));
        ((TextView)this.rootView.findViewById(R.id.slot_machine_coins_full)).setText(Html.fromHtml(GrandWorkUtils.newBuilder("Фишек<br/><font color='#FFFFFF'>").append(GrandCasino.instance.coins - amount).append("</font>").toString(), 0));
        // The header above shows coins minus amount only as a preview; the shared coin count is
        // not changed here.
        this.selectedSlots.add(this.selectedIndex);
    }

    @SuppressLint("SetTextI18n")
    @CommandMethod
    public void startWheel(int sector, int prize, boolean win) {
        // The prize panel is picked by win now; showResult later reveals the panel that lastWin
        // picks.
        View resultView = this.rootView.findViewById(win ? R.id.grand_victory_win : R.id.grand_victory_loss);
        this.lastWin = win;
        // nextInt() * 3 % 2 is -1, 0 or 1, since the remainder keeps the sign: -5 gives -15 % 2 =
        // -1, 4 gives 0, 3 gives 1.
        this.wheelView.pielView.rotateTo(sector, (new Random()).nextInt() * 3 % 2, true);
        ((TextView)resultView.findViewById(R.id.grand_price_text)).setText((win ? "+" : "-") + " " + prize);
    }

    /**
     * Called when the wheel stops: shows the win or the loss panel, as lastWin says, and the chip
     * count.
     */
    public final void showResult(View winView, View lossView) {
        (this.lastWin ? winView : lossView).setVisibility(View.VISIBLE);
        ((TextView)this.rootView.findViewById(R.id.slot_machine_coins_full)).setText(Html.fromHtml(GrandWorkUtils.newBuilder("Фишек<br/><font color='#FFFFFF'>").append(GrandCasino.instance.coins).append("</font>").toString(), 0));
    }

    /**
     * resultView may be null; then only the cells are reset.
     */
    public final void resetBoard(View resultView) {
        if (resultView != null) {
            resultView.setVisibility(View.GONE);
        }

        Iterator iterator = this.slotViews.iterator();

        while(iterator.hasNext()) {
            View slot = (View)iterator.next();
            TextView slotText = (TextView)slot.findViewWithTag("text");
            slotText.setText("");
            slotText.setVisibility(View.GONE);
            // The cell's list position picks its default colour.
            int index = this.slotViews.indexOf(slot);
            // Restore the default cell colours: the first cell, then alternating even and odd cells
            slot.setBackgroundColor(index == 0 ? -13652224 : (index % 2 == 0 ? -3331285 : -14606047));
        }

        // Sent only after every cell is cleared.
        GrandWorkUtils.sendEvent("russianRoulette_repeat");
    }

    @CommandMethod
    public void startTimerVisual(int timeLeft) {
        // time is stored for the tick; run itself counts nothing.
        this.time = timeLeft;
        // A running timer is cancelled, so a repeat call never leaves two tickers.
        if (this.timer != null) {
            this.timer.cancel();
        }

        this.timer = new Timer();
        this.timer.scheduleAtFixedRate(new RouletteTimerTask() {
            @Override
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            public void run() {
                NvUtil.getInstance().getActivity().runOnUiThread(new RussianRouletteTimerTick(this));
            }
        }, 0L, 1000L);
    }

    /**
     * The visual timer tick; RussianRouletteTimerTick reaches this screen through roulette.
     */
    public abstract class RouletteTimerTask extends TimerTask {
        public final GrandRussianRoulette roulette = GrandRussianRoulette.this;
    }
}
