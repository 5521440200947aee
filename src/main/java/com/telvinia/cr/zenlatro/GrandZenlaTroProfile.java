/*
 * Shows the player's betting totals and a list of their bet rows. init() binds the views, empties
 * items, attaches the adapter and sends a "zenlaTroProfile_getData" RPC. The answer comes back
 * through the command methods: setData fills the totals, addItem appends one row per call, and
 * complete() hides the spinner and refreshes the list. Rows added by addItem are not drawn until
 * complete() notifies the adapter.
 */
package com.telvinia.cr.zenlatro;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;
import app.grand.ui.ScreenController;
import app.zenlatro.model.BetOption;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.zenlatro.GrandZenlaTro.Screen;
import com.telvinia.cr.zenlatro.adapters.GrandZenlaTroProfileAdapter;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;
import solver.SolverEnums;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen, registered under the "zenlaTroProfile" command namespace. init() requests the
 * data, setData and addItem fill the screen, and complete() reveals the list.
 */
@CommandModule(namespace = "zenlaTroProfile")
public class GrandZenlaTroProfile implements ScreenController {

    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    @BindView(R.id.xbet_progress)
    public ProgressBar loadingView;

    @BindView(R.id.xbet_title)
    public AppCompatTextView titleView;
    
    @BindView(R.id.xbet_logo)
    public AppCompatImageView logoView;

    @BindView(R.id.xbet_profile_all_bets)
    public AppCompatTextView allBetsView;

    @BindView(R.id.xbet_profile_win_rate)
    public AppCompatTextView winRateView;

    @BindView(R.id.xbet_profile_win_count)
    public AppCompatTextView winCountView;

    @BindView(R.id.xbet_profile_win_sum)
    public AppCompatTextView winSumView;

    @BindView(R.id.xbet_profile_lose_count)
    public AppCompatTextView loseCountView;

    @BindView(R.id.xbet_profile_lose_sum)
    public AppCompatTextView loseSumView;

    @BindView(R.id.xbet_scroll_table_layout)
    public RecyclerView recyclerView;

    /**
     * Row data given to the adapter in init(); addItem appends to it.
     */
    private final List<BetOption> items = new ArrayList<>();
    private GrandZenlaTroProfileAdapter adapter;

    private View rootView;
    private ViewBinder binding;

    @Override
    public int getLayoutId() {
        return R.layout.xbet_profile;
    }

    @Override
    public void init(View rootView) {
        this.rootView = rootView;
        // Clearing before the request keeps rows from an earlier opening from mixing with the new
        // reply.
        items.clear();

        ViewBinder binding = new ViewBinder();
        binding.bind(NvUtil.getInstance().getActivity(), this, rootView);
        this.binding = binding;

        this.adapter = new GrandZenlaTroProfileAdapter(items);
        // The shared header shows the text title in place of the logo on this screen.
        logoView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("ПРОФИЛЬ");
        recyclerView.setAdapter(adapter);

        PacketWriter out = new PacketWriter();
        out.writeString("zenlaTroProfile_getData");
        NvEventQueueActivity.sendRPC(out);
    }

    /**
     * Percent and ruble suffixes are added here, e.g. a winRate of 45 shows "45%" and a winSum of
     * 1200 shows "1200 ₽"; counts are shown as plain numbers.
     */
    @CommandMethod
    public void setData(int allBets, int winRate, int winCount, int winSum, int loseCount, int loseSum) {
        allBetsView.setText(String.valueOf(allBets));
        winRateView.setText(winRate + "%");
        winCountView.setText(String.valueOf(winCount));
        winSumView.setText(winSum + " ₽");
        loseCountView.setText(String.valueOf(loseCount));
        loseSumView.setText(loseSum + " ₽");
    }

    @CommandMethod
    public void addItem(int sportIndex, int leagueId, int matchId, boolean selected, String feature) {
        // sportIndex is used as an index into betTypeValues(), so a value outside its range
        // throws ArrayIndexOutOfBoundsException.
        items.add(new BetOption(SolverEnums.betTypeValues()[sportIndex], feature, leagueId, matchId, selected));
    }

    @SuppressLint("NotifyDataSetChanged")
    @CommandMethod
    public void complete() {
        loadingView.setVisibility(View.GONE);
        // A full refresh is used because addItem never tells the adapter about single inserts.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        if (binding != null) binding.unbind();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @OnClick(value = 2131298544, cooldown = 1000)
    public void onCloseBtnClick(View view) {
        view.startAnimation(btnClickAnim);
        // Views are unbound before the shared instance hides the profile screen.
        onDestroy();
        GrandZenlaTro.instance.hideScreen(Screen.PROFILE);
    }
}
