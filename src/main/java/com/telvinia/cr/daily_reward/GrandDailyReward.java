/*
 * Drives a daily-reward screen reached through the dailyReward command namespace. The constructor
 * registers the object for commands and adds it to the pending queue; show then clears the item
 * list, inflates the HUD layout, wires it in init and fades it in. addItem and setCurrentDay both
 * use the adapter and view that init sets, so they must come after show. close either removes the
 * view at once or fades it out first.
 */
package com.telvinia.cr.daily_reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.ui.util2.HudUtils;
import app.dailyreward.ui.CloseClickListener;
import app.dailyreward.ui.DailyRewardAdapter;
import app.dailyreward.ui.TouchBlocker;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;

import solver.SolverEnums;

import java.util.ArrayList;
import java.util.List;

@CommandModule(namespace = "dailyReward")
public class GrandDailyReward implements ScreenController, Dismissable {
    public DailyRewardAdapter adapter;
    /**
     * Kept so the adapter that init creates starts on the last day set.
     */
    public int currentDay;
    public final List<DailyRewardItem> items = new ArrayList<>();
    public View view;

    /**
     * One row of the reward list; rarity holds the value looked up by addItem, not the raw index.
     */
    public static class DailyRewardItem {
        public boolean claimed;
        public int rarity;
        public String subtitle;
        public String title;

        public DailyRewardItem(String title, String subtitle, int rarity, boolean claimed) {
            this.title = title;
            this.subtitle = subtitle;
            this.rarity = rarity;
            this.claimed = claimed;
        }
    }

    public GrandDailyReward() {
        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);
    }

    /**
     * rarity is an index into SolverEnums.itemRarityValues(), and an out-of-range value throws.
     * This needs the adapter, so it must come after show().
     */
    @CommandMethod
    @SuppressLint({"NotifyDataSetChanged"})
    public void addItem(String title, String subtitle, int rarity, boolean claimed) {
        this.items.add(new DailyRewardItem(title, subtitle, SolverEnums.itemRarityValues()[rarity], claimed));
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Updates both the list and the header: the adapter receives day and remainingSeconds and
     * redraws, and the header shows the day over 30, e.g. day 7 gives 7/30 followed by a fixed
     * word. Throws NullPointerException before the first show().
     */
    @CommandMethod
    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    public void setCurrentDay(int day, int remainingSeconds) {
        this.currentDay = day;
        DailyRewardAdapter adapter2 = this.adapter;
        adapter2.currentDay = day;
        adapter2.remainingSeconds = remainingSeconds;
        adapter2.notifyDataSetChanged();
        ((AppCompatTextView) this.view.findViewById(R.id.dr_header_day_counter_text)).setText(day + "/30 день");
    }

    @Override
    public void close() {
        // The no-argument form always closes instantly.
        close(true);
    }

    /**
     * With instantly, the view is hidden (GONE) and removed at once. Otherwise it fades out
     * and is removed from its parent. Before the first show() this does nothing.
     */
    @CommandMethod
    public void close(boolean instantly) {
        View view2 = this.view;
        if (view2 != null) {
            if (instantly) {
                view2.setVisibility(View.GONE);
                HudUtils.removeViewFromParent(view2);
            } else {
                // The view is removed only when the fade animation ends, so it stays in the
                // hierarchy meanwhile.
                GrandWorkUtils.animateFade(view2, 1, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        HudUtils.removeViewFromParent(view2);
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_daily_reward;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void init(View view2) {
        this.view = view2;
        // Each show wires a new close listener, recycler adapter and touch blocker on the freshly
        // inflated view.
        view2.findViewById(R.id.daily_reward_close_btn).setOnClickListener(new CloseClickListener(this));
        RecyclerView rcv = view2.findViewById(R.id.daily_reward_recycler);
        // The adapter starts from the items present now and the last day set; later changes reach
        // it through addItem and setCurrentDay.
        DailyRewardAdapter adapter2 = new DailyRewardAdapter(this.items, this.currentDay);
        this.adapter = adapter2;
        rcv.setAdapter(adapter2);
        view2.findViewById(R.id.dr_click_bg).setOnTouchListener(TouchBlocker.INSTANCE);
    }

    @Override
    public void onDestroy() {
    }

    @CommandMethod
    public void show() {
        // Items from an earlier opening are dropped, so callers re-send every addItem after each
        // show.
        this.items.clear();
        init(HudUtils.addHudView(R.layout.grand_daily_reward));
        // Fades in the new view; close uses the same helper with 1 instead of 0.
        GrandWorkUtils.animateFade(this.view, 0, null);
    }
}
