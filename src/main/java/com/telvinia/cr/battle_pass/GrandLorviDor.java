/*
 * Coordinates the battle pass screens: lorviDor commands update the shared level, experience,
 * balance and timer fields, and the show, init and close methods open or close one screen per
 * Screen key. A screen object is built first, then createScreen adds its layout through HudUtils,
 * fills the timer and balance, and wires the close or back button; the screen's init binds to that
 * view before the object is stored in screens. Closing removes the map entry at once and fades the
 * view out, and the screen is destroyed and its view detached only when the fade ends. The
 * constructor must run before any screen is made, because the screens read the static instance.
 */
package com.telvinia.cr.battle_pass;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.lorvidor.ui.LorviDorFadeClickListener;
import app.lorvidor.ui.LorviDorLevelCallback;
import app.lorvidor.ui.ConsumeTouchListener;
import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * Receives commands in the lorviDor namespace. Holds the latest level, experience, balance and
 * timer values, and at most one open view per Screen.
 */
@CommandModule(namespace = "lorviDor")
public class GrandLorviDor {
    /**
     * Passed to ViewBinder.bind by each screen's init.
     */
    public final Activity activity;

    /**
     * Set by the constructor. The screen classes read it in their init and click handlers, so a
     * GrandLorviDor must exist before any screen is created.
     */
    public static GrandLorviDor instance;

    /**
     * One entry per Screen. The show methods replace an existing entry and the close methods
     * remove it before the fade finishes, so an entry means the screen is open and not closing.
     */
    public final Map<Screen, LorviDorLevelCallback> screens = new ArrayMap<>();

    /**
     * Latest values from commands, kept while no screen is open so that a newly created screen can
     * show them.
     */
    public int level;
    public int experience;
    public int balance;
    public int timeToGainExp;

    /**
     * Registers this object for lorviDor commands and publishes it as the shared instance.
     */
    public GrandLorviDor(Activity activity) {
        final CommandRegistry registry = CommandRegistry.getInstance();
        registry.register(this);

        instance = this;

        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    public final View createScreen(LorviDorLevelCallback instance, Screen screen, boolean showBackButton) {
        // The layout id comes from the callback, so the same header handling serves every screen
        // type; touches on the view go to ConsumeTouchListener.INSTANCE.
        final View view = HudUtils.addHudView(instance.getLayoutId());
        view.setOnTouchListener(ConsumeTouchListener.INSTANCE);

        final AppCompatTextView timeTextView = view.findViewById(R.id.bp_time);
        // timeToGainExp is split into whole 60s and the remainder, so 135 shows 2 and 15; a
        // negative value gives negative parts.
        timeTextView.setText(timeToGainExp / 60 + " Ч " + timeToGainExp % 60 + " МИН");

        final AppCompatTextView balanceTextView = view.findViewById(R.id.bp_balance);
        balanceTextView.setText(balance + " GC");

        final AppCompatImageView closeButton = view.findViewById(R.id.bp_close_btn);
        final AppCompatImageView backButton = view.findViewById(R.id.bp_back_btn);

        // Only the visible button gets the click listener. The main screen shows close, and the
        // prize and buy screens show back.
        ImageView backOrExitButton = closeButton;

        if (!showBackButton) {
            backButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);

            backOrExitButton = backButton;
        }

        backOrExitButton.setOnClickListener(new LorviDorFadeClickListener(this, view,
                instance, screen));

        // Every created screen turns this on. In these files, only GrandLorviDorMain.onDestroy
        // turns it off.
        NvEventQueueActivity.setAntiPause(true);

        return view;
    }

    /**
     * Stores the values first. createScreen reads timer and balance, and GrandLorviDorMain.init
     * reads level and experience.
     */
    @CommandMethod
    public void initMain(int level, int exp, int gc, int timeToGainExp) {
        setLevel(level);
        setExperience(exp);
        setBalance(gc);
        setTimeToGainExp(timeToGainExp);

        // The new screen is created and bound before any old main screen is closed, so both exist
        // for a moment; closeMain then fades the old one and drops its entry, and put stores the
        // new one.
        final GrandLorviDorMain instance = new GrandLorviDorMain();

        final Screen screen = Screen.MAIN;
        instance.init(createScreen(instance, screen, false));

        if (screens.get(screen) != null) {
            closeMain();
        }
        screens.put(screen, instance);
    }

    @CommandMethod
    public void closeMain() {
        final Screen screen = Screen.MAIN;
        if (screens.get(screen) == null) {
            return;
        }
        // The cast holds because initMain is the only method that stores under MAIN.
        final GrandLorviDorMain instance = (GrandLorviDorMain) screens.get(screen);

        // The view stays attached until the fade ends; only then is the screen destroyed and its
        // view removed from its parent.
        GrandWorkUtils.animateFade(instance.getView(), 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                instance.onDestroy();
                HudUtils.removeViewFromParent(instance.getView());

            }
        });

        // The entry goes at once, so a second close during the fade returns early instead of
        // fading the same view again.
        screens.remove(screen);
    }

    /**
     * Called from the click handlers of the main and buy screens. It follows the initMain order:
     * build, close any open prize screen, then store.
     */
    public void showAllPrizes() {
        final GrandLorviDorAllPrizes instance = new GrandLorviDorAllPrizes();

        final Screen screen = Screen.ALL_PRIZES;
        instance.init(createScreen(instance, screen, true));

        if (screens.get(screen) != null) {
            closeAllPrizes();
        }
        screens.put(screen, instance);
    }

    @CommandMethod
    public void closeAllPrizes() {
        final Screen screen = Screen.ALL_PRIZES;
        if (screens.get(screen) == null) {
            return;
        }
        final GrandLorviDorAllPrizes instance = (GrandLorviDorAllPrizes) screens.get(screen);

        GrandWorkUtils.animateFade(instance.getView(), 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                instance.onDestroy();
                HudUtils.removeViewFromParent(instance.getView());

            }
        });

        screens.remove(screen);
    }

    /**
     * Called from the main and prize screens, in the same build, close, store order as
     * showAllPrizes.
     */
    public void showBuyLevels() {
        final GrandLorviDorBuyLevels instance = new GrandLorviDorBuyLevels();

        final Screen screen = Screen.BUY_LEVELS;
        instance.init(createScreen(instance, screen, true));

        if (screens.get(screen) != null) {
            closeBuyLevels();
        }
        screens.put(screen, instance);
    }

    @CommandMethod
    public void closeBuyLevels() {
        final Screen screen = Screen.BUY_LEVELS;
        if (screens.get(screen) == null) {
            return;
        }
        final GrandLorviDorBuyLevels instance = (GrandLorviDorBuyLevels) screens.get(screen);

        GrandWorkUtils.animateFade(instance.getView(), 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                instance.onDestroy();
                HudUtils.removeViewFromParent(instance.getView());

            }
        });

        screens.remove(screen);
    }

    @CommandMethod
    public void closeOpenCase() {
        final Screen screen = Screen.OPEN_CASE;
        if (screens.get(screen) == null) {
            return;
        }
        // The cast assumes the OPEN_CASE entry is a GrandLorviDorOpenCase.
        final GrandLorviDorOpenCase instance = (GrandLorviDorOpenCase) screens.get(screen);

        GrandWorkUtils.animateFade(instance.getView(), 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                instance.onDestroy();
                HudUtils.removeViewFromParent(instance.getView());
            }
        });

        screens.remove(screen);
    }

    @CommandMethod
    public void setLevel(int level) {
        this.level = level;

        // Only the main screen is told about level changes.
        if (screens.get(Screen.MAIN) != null) {
            screens.get(Screen.MAIN).setLevel(level);
        }
    }

    @CommandMethod
    public void setExperience(int experience) {
        // Unlike level and balance, experience and the timer are not pushed to an open screen;
        // they appear when a screen is next created.
        this.experience = experience;
    }

    @CommandMethod
    public void setBalance(int balance) {
        this.balance = balance;

        // Only the main screen's balance text is refreshed. Open prize or buy screens keep the
        // value createScreen wrote.
        if (screens.get(Screen.MAIN) != null) {
            ((GrandLorviDorMain) screens.get(Screen.MAIN)).setBalance(this.balance);
        }
    }

    @CommandMethod
    public void setTimeToGainExp(int timeToGainExp) {
        this.timeToGainExp = timeToGainExp;
    }

    /**
     * One row of the main screen's level list, built by GrandLorviDorMain.addLevel and setLevel.
     */
    public static class Level {
        public String title, description;

        public boolean unlocked, claimed;

        public Level(String title, String description, boolean unlocked, boolean claimed) {
            this.title = title;
            this.description = description;
            this.unlocked = unlocked;
            this.claimed = claimed;
        }
    }

    /**
     * Keys of GrandLorviDor.screens.
     */
    public enum Screen {
        MAIN,

        OPEN_CASE,
        ALL_PRIZES,
        BUY_LEVELS,
    }
}
