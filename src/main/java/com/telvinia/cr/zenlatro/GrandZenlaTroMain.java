/*
 * Shows the betting main menu: init() binds the layout and fills the live and line counters from
 * the shared GrandZenlaTro instance, and the buttons hand navigation back to that instance. A
 * click on one of the four menu buttons is mapped to a Screen and passed to showScreen, while the
 * close button unbinds and asks the instance to hide Screen.MAIN. init() has to run before any
 * click handler, because the handlers use btnClickAnim, which is injected during binding.
 */
package com.telvinia.cr.zenlatro;

import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

import app.bridge.ipc.CommandModule;
import app.zenlatro.listeners.ZenlaTroCompleteCallback;
import app.zenlatro.model.MatchInfo;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.zenlatro.GrandZenlaTro.Screen;
import com.nvidia.devtech.NvUtil;

import java.util.List;

/**
 * Main menu screen, registered under the "zenlaTroMenu" command namespace. Its four counters are
 * filled once from the shared GrandZenlaTro instance in init(), and update() leaves them unchanged.
 */
@CommandModule(namespace = "zenlaTroMenu")
public class GrandZenlaTroMain implements ZenlaTroCompleteCallback {

    @BindView(R.id.xbet_live_bets_count)
    public AppCompatTextView liveBetsCountView;

    @BindView(R.id.xbet_live_bets_sum)
    public AppCompatTextView liveBetsSumView;

    @BindView(R.id.xbet_line_bets_count)
    public AppCompatTextView lineBetsCountView;

    @BindView(R.id.xbet_line_bets_sum)
    public AppCompatTextView lineBetsSumView;

    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    private View rootView;
    private ViewBinder binding;

    @Override
    public int getLayoutId() {
        return R.layout.xbet_main;
    }

    @Override
    public void complete(List<MatchInfo> result) {

    }

    @Override
    public void init(View rootView) {
        this.rootView = rootView;

        // The binder fills this object's annotated views, animation and click handlers from
        // rootView, and the counter updates below depend on that.
        ViewBinder binding = new ViewBinder();
        binding.bind(NvUtil.getInstance().getActivity(), this, rootView);
        this.binding = binding;

        GrandZenlaTro instance = GrandZenlaTro.instance;

        liveBetsCountView.setText(String.valueOf(instance.liveBetsCount));
        // Sums get a space and the ruble sign appended, so a sum of 1500 shows as "1500 ₽"; counts
        // are shown as plain numbers.
        liveBetsSumView.setText(instance.liveBetsSum + " ₽");

        lineBetsCountView.setText(String.valueOf(instance.lineBetsCount));
        lineBetsSumView.setText(instance.lineBetsSum + " ₽");
    }

    public void update() {

    }

    @Override
    public void onDestroy() {
        // The null check makes this harmless when init() never ran; the close handler calls it
        // directly before hiding the screen.
        if (binding != null) binding.unbind();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @OnClick(value = {R.id.xbet_live_btn, R.id.xbet_line_btn, R.id.xbet_profile_btn, R.id.xbet_rating_btn}, cooldown = 1000)
    public void onMenuBtnClick(View view) {
        view.startAnimation(btnClickAnim);

        // NONE stays only when the clicked id matches none of the cases, and it is still passed to
        // showScreen.
        GrandZenlaTro.Screen screen = Screen.NONE;

        switch (view.getId()) {
            case R.id.xbet_profile_btn:
                screen = Screen.PROFILE;
            break;

            case R.id.xbet_rating_btn:
                screen = Screen.RATING;
            break;

            case R.id.xbet_line_btn:
                screen = Screen.LINE;
            break;

            case R.id.xbet_live_btn:
                screen = Screen.LIVE;
            break;
        }

        GrandZenlaTro.instance.showScreen(screen);
    }

    @OnClick(value = 2131298550, cooldown = 1000)
    public void onCloseBtnClick(View view) {
        view.startAnimation(btnClickAnim);
        onDestroy();
        GrandZenlaTro.instance.hideScreen(Screen.MAIN);
    }
}
