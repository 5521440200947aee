/*
 * Lists bet slips grouped by sport, with three tab buttons that choose which sport is shown.
 * addRatingItem collects rows from command calls, and updateRatingList rebuilds the adapter's list
 * from ratingList in init(), in complete() and on every sport change. init() empties the list and
 * resets the sport to FOOTBALL, so a reopened screen starts empty on that tab.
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
import app.grand.ui.ScreenController;
import app.zenlatro.model.BetSlip;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.zenlatro.GrandZenlaTro.Screen;
import com.telvinia.cr.zenlatro.GrandZenlaTro.SportType;
import com.telvinia.cr.zenlatro.adapters.GrandZenlaTroRatingAdapter;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Rating screen, registered under the "zenlaTroRating" command namespace. ratingList keeps every
 * received row for all sports, and the adapter only ever shows the rows for currentSportType.
 */
@CommandModule(namespace = "zenlaTroRating")
public class GrandZenlaTroRating implements ScreenController {

    @AnimationRes(R.anim.btn_click)
    public Animation btnClickAnim;

    @BindView(R.id.xbet_progress)
    public ProgressBar loadingView;

    @BindView(R.id.xbet_title)
    public AppCompatTextView titleView;
    
    @BindView(R.id.xbet_logo)
    public AppCompatImageView logoView;

    @BindView(R.id.xbet_scroll_table_layout)
    public RecyclerView recyclerView;

    @BindView({R.id.xbet_rating_football, R.id.xbet_rating_hockey, R.id.xbet_rating_cybersport})
    public List<AppCompatTextView> sportsViews;

    private GrandZenlaTroRatingAdapter adapter;
    private final List<BetSlip> ratingList = new ArrayList<>();
    /**
     * Sport whose rows are shown; matchesSport compares against it by identity.
     */
    private GrandZenlaTro.SportType currentSportType = SportType.FOOTBALL;

    private View rootView;
    private ViewBinder binding;

    @Override
    public int getLayoutId() {
        return R.layout.xbet_rating;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void init(View rootView) {
        this.rootView = rootView;

        ViewBinder binding = new ViewBinder();
        binding.bind(NvUtil.getInstance().getActivity(), this, rootView);
        this.binding = binding;

        // ratingList is emptied right after the adapter is built, and the updateRatingList call at
        // the end of init() hands the adapter an empty filtered list until rows arrive.
        this.adapter = new GrandZenlaTroRatingAdapter(ratingList);
        ratingList.clear();
        currentSportType = SportType.FOOTBALL;
        logoView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("РЕЙТИНГ");
        recyclerView.setAdapter(adapter);

        updateRatingList();
    }

    @OnClick(value = {R.id.xbet_rating_football, R.id.xbet_rating_hockey, R.id.xbet_rating_cybersport}, cooldown = 500)
    public void onSportChange(View view) {
        view.startAnimation(btnClickAnim);

        // FOOTBALL is the fallback both for the football button and for any id not matched below.
        SportType sport = SportType.FOOTBALL;

        switch (view.getId()) {
            case R.id.xbet_rating_hockey:
                sport = SportType.HOCKEY;
                break;

            case R.id.xbet_rating_cybersport:
                sport = SportType.CYBERSPORT;
                break;
        }

        // Tapping the sport that is already selected does nothing, not even a restyle or a
        // refresh.
        if (currentSportType == sport) return;
        currentSportType = sport;

        for (AppCompatTextView sportsView : sportsViews) {
            sportsView.setBackgroundResource(R.drawable.xbet_rating_btn_bg);
        }

        // The selected button is picked by enum ordinal, so SportType's constant order must match
        // the id order in the sportsViews binding: football, hockey, cybersport.
        sportsViews.get(currentSportType.ordinal()).setBackgroundResource(R.drawable.xbet_rating_selected_btn_bg);
        updateRatingList();
    }

    /**
     * sportType indexes SportType.values(), so an out-of-range value throws
     * ArrayIndexOutOfBoundsException; the row is stored whatever tab is selected and appears only
     * after complete() or a tab change refreshes the list.
     */
    @CommandMethod
    public void addRatingItem(int matchId, int coeffType, int sportType, String date, String startTime, String team1Name, String team2Name, String league) {
        ratingList.add(new BetSlip(
                matchId,
                coeffType,
                date,
                startTime,
                team1Name,
                team2Name,
                league,
                SportType.values()[sportType]
        ));
    }

    @CommandMethod
    public void complete() {
        loadingView.setVisibility(View.GONE);
        updateRatingList();
    }

    private void updateRatingList() {
        // A new filtered list is built on each call, so ratingList keeps every sport; e.g. with
        // three football rows and two hockey rows, the football tab shows three and the hockey tab
        // shows two.
        List<BetSlip> sortedList = ratingList.stream()
                .filter(this::matchesSport)
                .collect(Collectors.toList());
        // adapter.items is replaced as a whole, which is why a full notifyDataSetChanged redraw
        // follows.
        adapter.items = sortedList;
        adapter.notifyDataSetChanged();
    }

    public boolean matchesSport(BetSlip ratingInfo) {
        return ratingInfo.mode == this.currentSportType;
    }

    @OnClick(value = 2131298544, cooldown = 1000)
    public void onCloseBtnClick(View view) {
        view.startAnimation(btnClickAnim);
        // Views are unbound before the shared instance hides the rating screen.
        onDestroy();
        GrandZenlaTro.instance.hideScreen(Screen.RATING);
    }

    @Override
    public void onDestroy() {
        if (binding != null) binding.unbind();
    }

    @Override
    public View getView() {
        return rootView;
    }
}
