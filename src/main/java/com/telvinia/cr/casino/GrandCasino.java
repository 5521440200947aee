/*
 * Creates, shows and removes the casino mini-game panels inside the activity's hud_content layout.
 * The constructor publishes itself as the static instance, registers with CommandRegistry under
 * "grandCasino" and joins PendingQueue's pending list as a Dismissable. Each game has an init
 * command that builds a controller, registers it, inflates its layout and wires its buttons, plus
 * show and close commands. Blackjack panels are removed after a fade; the other panels are removed
 * at once. close() tears down whichever panels are open, and coins is copied into a panel's text
 * only when that panel is built.
 */
package com.telvinia.cr.casino;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.ui.util2.HudUtils;
import app.casino.listeners.TouchConsumer;
import app.casino.listeners.DiceCloseClickListener;
import app.casino.listeners.DiceStartClickListener;
import app.casino.listeners.LossViewHideListener;
import app.casino.listeners.RouletteBuyLogListener;
import app.casino.listeners.RouletteExitListener;
import app.casino.listeners.RouletteResetLossListener;
import app.casino.listeners.RouletteRunClickListener;
import app.casino.listeners.RouletteWinResetListener;
import app.casino.listeners.RouletteBetSubmitClickListener;
import app.casino.listeners.RouletteCloseMenuClickListener;
import app.casino.listeners.RouletteSlotTapClickListener;
import app.casino.listeners.RouletteSlotSelectClickListener;
import app.casino.listeners.RussianRouletteWheelListener;
import app.casino.listeners.SlotHelpClickListener;
import app.casino.listeners.SlotRunClickListener;
import app.casino.listeners.SlotMachineCallbackAdapter;
import app.casino.listeners.SlotMachineExitClickListener;
import app.casino.listeners.PriceChangeLogListener;
import app.casino.listeners.WinViewHideListener;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

@CommandModule(namespace = "grandCasino")
public class GrandCasino implements Dismissable {
    /**
     * Replaced by each new GrandCasino; GrandBlackJackSetBet and the init methods reach the
     * activity and coins through it.
     */
    public static GrandCasino instance;

    public Activity activity;

    public GrandNewBlackJack blackJack;
    public GrandBlackJackSetBet blackJackSetBet;
    public GrandSlotMachine slotMachine;
    public GrandBonesStart bonesStart;
    public GrandRoulette roulette;
    public GrandRussianRoulette russianRoulette;

    /**
     * Read only while a panel is being built, so setCoins does not refresh a panel that is already
     * open.
     */
    public int coins;

    public GrandCasino(Activity activity) {
        instance = this;
        this.activity = activity;

        CommandRegistry.getInstance().register(this);
        // Joins the pending list as a Dismissable, so the list can later call close().
        PendingQueue.getInstance().pending.add(this);
    }

    @Override
    public void close() {
        if (blackJack != null) closeBlackJack();
        if (blackJackSetBet != null) closeBlackJackSetBet();
        if (slotMachine != null) closeSlotMachine();
        if (bonesStart != null) closeDicesStart();
        if (roulette != null) closeRoulette();
        if (russianRoulette != null) closeRussianRoulette();
    }

    @CommandMethod
    public void setCoins(int coins) {
        this.coins = coins;
    }

    @CommandMethod
    public void initBlackJackSetBet() {
        // A second call while the panel exists does nothing, so the panel is never inflated twice.
        if (blackJackSetBet != null) return;

        this.blackJackSetBet = new GrandBlackJackSetBet();
        CommandRegistry.getInstance().register(blackJackSetBet);
        // inflateLayout has already added the view to hud_content when init receives it.
        blackJackSetBet.init(inflateLayout(blackJackSetBet.getLayoutId()));
        // The same TouchConsumer listener is put on the root of every panel built here.
        blackJackSetBet.getRootView().setOnTouchListener(TouchConsumer.INSTANCE);
    }

    @CommandMethod
    public void initBlackJack() {
        if (blackJack != null) return;

        this.blackJack = new GrandNewBlackJack();
        CommandRegistry.getInstance().register(blackJack);
        blackJack.init(inflateLayout(blackJack.getLayoutId()));
        blackJack.getRootView().setOnTouchListener(TouchConsumer.INSTANCE);
    }

    @CommandMethod
    public void closeBlackJack() {
        // blackJack must be non-null here, because its root view is read before the fade starts.
        GrandWorkUtils.animateFade(blackJack.getRootView(), 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Guards the case where an earlier fade has already cleared the field before this
                // one ends.
                if (blackJack == null) return;

                removeFromParent(blackJack.getRootView());
                CommandRegistry.getInstance().unregister(blackJack);

                blackJack.getBinding().unbind();
                blackJack = null;

                // The full blackjack table releases anti-pause when it goes away.
                NvEventQueueActivity.setAntiPause(false);
            }
        });
    }

    @CommandMethod
    public void closeBlackJackSetBet() {
        // Anti-pause is not reset here; the set-bet panel's own play and close handlers do that.
        GrandWorkUtils.animateFade(blackJackSetBet.getRootView(), 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (blackJackSetBet == null) return;

                GrandCasino.this.removeFromParent(blackJackSetBet.getRootView());
                CommandRegistry.getInstance().unregister(blackJackSetBet);

                blackJackSetBet.getBinding().unbind();
                blackJackSetBet = null;
            }
        });

    }

    @CommandMethod
    public void initSlotMachine() {
        if (slotMachine != null) return;

        this.slotMachine = new GrandSlotMachine();
        CommandRegistry.getInstance().register(slotMachine);

        // Starts GONE and becomes visible only through showSlotMachine.
        View view = inflateLayout(R.layout.grand_slot_machine);
        slotMachine.rootView = view;
        view.setVisibility(View.GONE);
        slotMachine.firstReel = (SlotMachineView) view.findViewById(R.id.slot_machine_view1);
        slotMachine.secondReel = (SlotMachineView) view.findViewById(R.id.slot_machine_view2);
        slotMachine.thirdReel = (SlotMachineView) view.findViewById(R.id.slot_machine_view3);
        TextView coinsView = view.findViewById(R.id.slot_machine_coins_full);
        GrandWorkUtils.appendAndSet(GrandWorkUtils.newBuilder("Фишек:\n"), instance.coins, coinsView);

        // Each reel loads the same six symbols in the same order.
        int[] symbols = {R.drawable.slot_machine_7, R.drawable.slot_machine_bell, R.drawable.slot_machine_crown,
                R.drawable.slot_machine_ruby, R.drawable.slot_machine_rub, R.drawable.slot_machine_cherry};
        for (int symbol : symbols) {
            slotMachine.firstReel.loadBitmap(symbol);
            slotMachine.secondReel.loadBitmap(symbol);
            slotMachine.thirdReel.loadBitmap(symbol);
        }
        // The last reel reports when the spin is over
        slotMachine.thirdReel.setEndListener(new SlotMachineCallbackAdapter(slotMachine, view));

        view.findViewById(R.id.grand_victory_loss).findViewById(R.id.grand_repeat_button)
                .setOnClickListener(new LossViewHideListener(view));
        view.findViewById(R.id.grand_victory_win).findViewById(R.id.grand_repeat_button)
                .setOnClickListener(new WinViewHideListener(slotMachine, view));
        view.findViewById(R.id.grand_victory_loss).findViewById(R.id.grand_close_button)
                .setOnClickListener(new SlotMachineExitClickListener(slotMachine));
        view.findViewById(R.id.grand_victory_win).findViewById(R.id.grand_close_button)
                .setOnClickListener(new SlotMachineExitClickListener(slotMachine));
        view.findViewById(R.id.grand_victory_win).findViewById(R.id.grand_repeat_button)
                .setOnClickListener(new WinViewHideListener(slotMachine, view));
        view.findViewById(R.id.grand_victory_loss).findViewById(R.id.grand_repeat_button)
                .setOnClickListener(new WinViewHideListener(slotMachine, view));
        view.findViewById(R.id.slot_machine_buy_button).setOnClickListener(new SlotRunClickListener(slotMachine));
        view.findViewById(R.id.slot_machine_exit_button).setOnClickListener(new SlotMachineExitClickListener(slotMachine));
        view.findViewById(R.id.slot_machine_price_text).setOnClickListener(PriceChangeLogListener.INSTANCE);
        view.findViewById(R.id.slot_machine_help_button).setOnClickListener(new SlotHelpClickListener(slotMachine, view));
        // The jackpot display starts at 0 until a command updates it.
        slotMachine.setJackpot(0);

        slotMachine.rootView.setOnTouchListener(TouchConsumer.INSTANCE);
    }

    @CommandMethod
    public void showSlotMachine() {
        // Clears spinning before the panel is shown.
        this.slotMachine.spinning = false;
        this.slotMachine.rootView.setVisibility(View.VISIBLE);
    }

    @CommandMethod
    public void closeSlotMachine() {
        // Removes the view at once, with no fade, then unregisters the controller and clears the
        // field; slotMachine must be non-null.
        removeFromParent(slotMachine.rootView);
        CommandRegistry.getInstance().unregister(slotMachine);
        slotMachine = null;
    }

    @CommandMethod
    public void initDicesStart() {
        if (bonesStart != null) return;

        this.bonesStart = new GrandBonesStart();
        CommandRegistry.getInstance().register(bonesStart);

        View view = inflateLayout(R.layout.grand_bones_start);
        bonesStart.rootView = view;
        view.setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.slot_machine_coins_full)).setText(String.valueOf(instance.coins));
        view.findViewById(R.id.grand_bones_start_button).setOnClickListener(new DiceStartClickListener(bonesStart));
        view.findViewById(R.id.slot_machine_exit_button).setOnClickListener(new DiceCloseClickListener(bonesStart));

        // The panel starts with 3333 as its fixed bet until a "diceStart" setFixBet command
        // replaces it.
        bonesStart.setFixBet(3333);

        bonesStart.rootView.setOnTouchListener(TouchConsumer.INSTANCE);
    }

    @CommandMethod
    public void showDicesStart() {
        bonesStart.rootView.setVisibility(View.VISIBLE);
    }

    @CommandMethod
    public void closeDicesStart() {
        removeFromParent(bonesStart.rootView);
        CommandRegistry.getInstance().unregister(bonesStart);
        bonesStart = null;
    }

    @CommandMethod
    public void initRoulette() {
        if (roulette != null) return;

        this.roulette = new GrandRoulette();
        CommandRegistry.getInstance().register(roulette);

        View view = inflateLayout(R.layout.grand_roulette);
        roulette.rootView = view;
        view.setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.slot_machine_coins_full))
                .setText(GrandWorkUtils.newBuilder("Фишек:\n").append(instance.coins).toString());
        // Run and buy share singleton listeners, while exit and the result buttons get listeners
        // built for this roulette or view.
        view.findViewById(R.id.grand_roulette_run).setOnClickListener(RouletteRunClickListener.INSTANCE);
        view.findViewById(R.id.grand_roulette_buy).setOnClickListener(RouletteBuyLogListener.INSTANCE);
        roulette.wheelView = (AppCompatImageView) view.findViewById(R.id.grand_roulette_circle);
        view.findViewById(R.id.slot_machine_exit_button).setOnClickListener(new RouletteExitListener(roulette));
        view.findViewById(R.id.grand_victory_loss).findViewById(R.id.grand_close_button)
                .setOnClickListener(new RouletteExitListener(roulette));
        view.findViewById(R.id.grand_victory_win).findViewById(R.id.grand_close_button)
                .setOnClickListener(new RouletteExitListener(roulette));
        view.findViewById(R.id.grand_victory_win).findViewById(R.id.grand_repeat_button)
                .setOnClickListener(new RouletteWinResetListener(view));
        view.findViewById(R.id.grand_victory_loss).findViewById(R.id.grand_repeat_button)
                .setOnClickListener(new RouletteResetLossListener(view));

        roulette.rootView.setOnTouchListener(TouchConsumer.INSTANCE);
    }

    @CommandMethod
    public void showRoulette() {
        roulette.rootView.setVisibility(View.VISIBLE);
    }

    @CommandMethod
    public void closeRoulette() {
        removeFromParent(roulette.rootView);
        CommandRegistry.getInstance().unregister(roulette);
        roulette = null;
    }

    /**
     * With no early return, a second call builds another controller and layout and replaces the
     * field; the earlier view stays in hud_content.
     */
    @CommandMethod
    public void initRussianRoulette() {
        this.russianRoulette = new GrandRussianRoulette();
        CommandRegistry.getInstance().register(russianRoulette);

        View view = inflateLayout(R.layout.grand_russian_roulette);
        russianRoulette.rootView = view;
        view.setVisibility(View.GONE);
        russianRoulette.wheelView = (LuckyWheelView) view.findViewById(R.id.grand_roulette_view);

        // Sector 0 first, then sectors 1..22 in alternating colors
        LuckyItem zeroItem = new LuckyItem();
        // Together with the loop, this gives 23 sectors: 0, then pairs 1 and 2 through 21 and 22,
        // where i = 10 makes offset 20.
        zeroItem.topText = String.valueOf(0);
        zeroItem.color = -13652224;
        russianRoulette.wheelItems.add(zeroItem);
        for (int i = 0; i < 11; i++) {
            LuckyItem oddItem = new LuckyItem();
            int offset = i * 2;
            oddItem.topText = String.valueOf(offset + 1);
            oddItem.color = -14606047;
            russianRoulette.wheelItems.add(oddItem);
            LuckyItem evenItem = new LuckyItem();
            evenItem.topText = String.valueOf(offset + 2);
            evenItem.color = -3331285;
            russianRoulette.wheelItems.add(evenItem);
        }
        russianRoulette.wheelView.setData(russianRoulette.wheelItems);
        // Touch is turned off, so the wheel turns only when code drives it, and its result reaches
        // the listener set below.
        russianRoulette.wheelView.setRound(5);
        russianRoulette.wheelView.setTouchEnabled(false);

        // The 25 slot views i_slot1 to i_slot25 are looked up by name, in order.
        for (int i = 1; i <= 25; i++) {
            russianRoulette.slotViews.add(view.findViewById(HudUtils.getViewId("i_slot" + i)));
        }
        ((TextView) view.findViewById(R.id.russian_roulette_selected_text)).setText("");
        ((TextView) view.findViewById(R.id.slot_machine_coins_full))
                .setText(Html.fromHtml(GrandWorkUtils.newBuilder("Фишек<br/><font color='#FFFFFF'>").append(instance.coins)
                        .append("</font>").toString(), 0));
        // Each slot needs a child tagged "text", which starts empty and hidden, and each slot gets
        // its own select listener.
        for (View slotView : russianRoulette.slotViews) {
            TextView slotText = (TextView) slotView.findViewWithTag("text");
            slotText.setText("");
            slotText.setVisibility(View.GONE);
            slotView.setOnClickListener(new RouletteSlotSelectClickListener(russianRoulette, view));
        }
        view.findViewById(R.id.russian_roulette_bet_button).setOnClickListener(new RouletteBetSubmitClickListener(russianRoulette, view));

        View winView = view.findViewById(R.id.grand_victory_win);
        View lossView = view.findViewById(R.id.grand_victory_loss);
        // The wheel's result listener receives both result panels, and the repeat and close
        // buttons on each are wired below.
        russianRoulette.wheelView.setLuckyRoundItemSelectedListener(new RussianRouletteWheelListener(russianRoulette, winView, lossView));
        lossView.findViewById(R.id.grand_repeat_button).setOnClickListener(new RouletteSlotTapClickListener(russianRoulette, lossView));
        lossView.findViewById(R.id.grand_close_button).setOnClickListener(new RouletteCloseMenuClickListener(russianRoulette));
        winView.findViewById(R.id.grand_repeat_button).setOnClickListener(new RouletteSlotTapClickListener(russianRoulette, winView));
        winView.findViewById(R.id.grand_close_button).setOnClickListener(new RouletteCloseMenuClickListener(russianRoulette));
        view.findViewById(R.id.slot_machine_exit_button).setOnClickListener(new RouletteCloseMenuClickListener(russianRoulette));

        russianRoulette.rootView.setOnTouchListener(TouchConsumer.INSTANCE);
    }

    @CommandMethod
    public void showRussianRoulette() {
        russianRoulette.rootView.setVisibility(View.VISIBLE);
    }

    @CommandMethod
    public void closeRussianRoulette() {
        removeFromParent(russianRoulette.rootView);
        CommandRegistry.getInstance().unregister(russianRoulette);
        russianRoulette = null;
    }

    /**
     * Inflating with a null root drops the layout's own root parameters; the MATCH_PARENT
     * parameters given here take their place. The new view is added last, so it draws above the
     * earlier children of hud_content.
     */
    public View inflateLayout(int layout) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layout, null, false);
        ((ConstraintLayout) activity.findViewById(R.id.hud_content)).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }

    /**
     * The view must still be attached; once removed, getParent returns null and this throws a
     * NullPointerException.
     */
    public void removeFromParent(View view) {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
