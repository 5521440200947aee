/*
 * Controller for the LINE screen, which lists non-live matches for one sport at a time. init binds
 * the views, attaches an adapter over the matches list and starts a timer that asks
 * GrandZenlaTro.instance for six matches every 10 seconds. The parsed result comes back through
 * complete while this is the current screen. Picking a sport clears the list and requests new
 * matches at once. The back button stops the timer and unbinds before the parent removes the
 * screen.
 */
package com.telvinia.cr.zenlatro;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.zenlatro.listeners.ZenlaTroCompleteCallback;
import app.zenlatro.model.MatchInfo;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.zenlatro.adapters.GrandZenlaTroMatches;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@CommandModule(namespace = "zenlaTroLine")
public class GrandZenlaTroLine implements ZenlaTroCompleteCallback {

    /**
     * Bound in this order, so index i is the button for the SportType with ordinal i.
     */
    @BindView({R.id.xbet_line_football, R.id.xbet_line_hockey, R.id.xbet_line_cybersport})
    public List<AppCompatTextView> sportsViews;
    @BindView(R.id.xbet_title)
    public AppCompatTextView titleView;
    @BindView(R.id.xbet_logo)
    public AppCompatImageView logoView;
    @BindView(R.id.xbet_scroll_table_layout)
    public RecyclerView gridView;
    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;
    /**
     * Given to the adapter in init and only changed in place, with the adapter notified after each
     * change.
     */
    private final List<MatchInfo> matches = new ArrayList<>();
    /**
     * Read on every timer tick, so a change takes effect with the next request.
     */
    private GrandZenlaTro.SportType currentSportType = GrandZenlaTro.SportType.FOOTBALL;
    private GrandZenlaTroMatches adapter;
    /**
     * Recreated in each init, and the old one is cancelled first, so a screen shown again still
     * polls once per period.
     */
    private Timer timer;
    private ViewBinder binding, adapterBinding;
    private View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.xbet_line;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Also exposed as a command under zenlaTroLine. It replaces the whole list with the new batch,
     * and an empty batch leaves the list empty.
     */
    @Override
    @CommandMethod
    @SuppressLint("NotifyDataSetChanged")
    public void complete(List<MatchInfo> matches) {
        this.matches.clear();
        adapter.notifyDataSetChanged();
        this.matches.addAll(matches);
        adapter.notifyDataSetChanged();
    }

    public void update() {

    }

    @Override
    public void init(View view) {
        rootView = view;

        ViewBinder binding = new ViewBinder();
        binding.bind(NvUtil.getInstance().getActivity(), this, view);

        this.binding = binding;
        adapter = new GrandZenlaTroMatches(matches, GrandZenlaTro.Screen.LINE);
        // Each init starts from football.
        currentSportType = GrandZenlaTro.SportType.FOOTBALL;
        gridView.setAdapter(adapter);

        logoView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("LINE");

        if (timer != null) timer.cancel();
        timer = new Timer();

        // The first run is immediate (delay 0), then every 10 000 ms; each request has count 6, no
        // match id and isLive false.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                GrandZenlaTro.instance.requestMatches(currentSportType, 6, 0, false);
            }
        }, 0, 10_000);
    }

    @OnClick(value = R.id.xbet_back_btn, cooldown = 1_000)
    public void onCloseBtnClick(View view) {
        view.startAnimation(btnClickAnim);
        // The timer and bindings stop before hideScreen removes the view and its clock.
        onDestroy();
        GrandZenlaTro.instance.hideScreen(GrandZenlaTro.Screen.LINE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @OnClick(value = {R.id.xbet_line_football, R.id.xbet_line_hockey, R.id.xbet_line_cybersport}, cooldown = 500)
    public void onSportChange(View view) {
        GrandZenlaTro.SportType sportType;
        switch (view.getId()) {
            // An unknown id falls through to football.
            default:
            case R.id.xbet_line_football:
                sportType = GrandZenlaTro.SportType.FOOTBALL;
                break;
            case R.id.xbet_line_hockey:
                sportType = GrandZenlaTro.SportType.HOCKEY;
                break;
            case R.id.xbet_line_cybersport:
                sportType = GrandZenlaTro.SportType.CYBERSPORT;
                break;
        }
        // Clicking the sport that is already selected does nothing, not even the animation.
        if (currentSportType == sportType) return;
        currentSportType = sportType;
        view.startAnimation(btnClickAnim);

        // Every button gets the normal background, then the button at the new sport's ordinal gets
        // the selected one.
        for (AppCompatTextView v : sportsViews)
            v.setBackgroundResource(R.drawable.xbet_line_btn_bg);
        sportsViews.get(currentSportType.ordinal()).setBackgroundResource(R.drawable.xbet_line_selected_btn_bg);

        this.matches.clear();
        adapter.notifyDataSetChanged();

        // Requests right away rather than waiting up to 10 seconds for the timer.
        GrandZenlaTro.instance.requestMatches(currentSportType, 6, 0, false);
    }

    @Override
    public void onDestroy() {
        // Each step is null-checked, so this can run even if init never did; GrandZenlaTro.close
        // also calls it.
        if (adapterBinding != null) adapterBinding.unbind();
        if (binding != null) binding.unbind();
        if (timer != null) timer.cancel();
    }
}
