/*
 * Shows a quest notification on the HUD and schedules a delayed activation. The constructor adds
 * the instance to the PendingQueue list, then inflates and binds the layout; unlike the dialog and
 * the modal, init leaves the view visible. Both show and a tap on the show button set the title,
 * hide that button and restart a single 10-second timer. When the timer fires, it posts
 * QuestActivateTask to the UI thread. close removes the view and unbinds it.
 */
package com.telvinia.cr.quests;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.ScreenController;
import app.quests.QuestActivateTask;
import app.ui.util2.HudUtils;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

import java.util.Timer;
import java.util.TimerTask;

public class GrandQuestsNotification implements ScreenController, Dismissable {

    @BindView(R.id.quests_notif_title) public AppCompatTextView titleView;
    @BindView(R.id.quests_notif_desc) public AppCompatTextView descView;
    @BindView(R.id.quests_notif_show) public AppCompatImageView showView;

    private View rootView;
    private ViewBinder binding;
    /**
     * At most one timer is live, because startTimer cancels the previous one before creating the
     * next.
     */
    private Timer timer;

    public GrandQuestsNotification(){
        PendingQueue.getInstance().pending.add(this);
        init(HudUtils.addHudView(getLayoutId()));
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_quests_notification;
    }

    @Override
    public void init(View rootView) {
        this.rootView = rootView;
        ViewBinder binding = new ViewBinder();
        binding.bind(NvUtil.getInstance().getActivity(), this, rootView);
        this.binding = binding;
    }

    @Override
    public void onDestroy() {
        if(binding != null) binding.unbind();
    }

    public void show(String desc){
        titleView.setText("АКТИВНО");
        descView.setText(desc);
        // The show button stays hidden while the timer runs; its own handler hides it again after
        // a tap.
        showView.setVisibility(View.GONE);
        startTimer();
    }

    @OnClick(R.id.quests_notif_show)
    private void onShowBtnClick(View view){
        titleView.setText("АКТИВНО");
        // Makes the description view visible again.
        descView.setVisibility(View.VISIBLE);
        showView.setVisibility(View.GONE);
        startTimer();
    }

    private void startTimer(){
        // Restarting cancels the pending run, so a tap within 10 seconds delays activation by a
        // full 10 seconds from the tap. Example: show at 0 s and a tap at 4 s put activation at 14
        // s.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new ActivateTimerTask() {
            @Override
            public void run() {
                // The Timer thread cannot touch views, so QuestActivateTask runs on the UI thread
                // and gets this task, through which it reaches the notification.
                NvUtil.getInstance().getActivity().runOnUiThread(
                        new QuestActivateTask(this));
                // The schedule runs once; cancelling ends the Timer thread after that single run.
                timer.cancel();
            }
        }, 10000);
    }

    @Override
    public void close() {
        // Removes the view first, then releases the bindings.
        HudUtils.removeViewFromParent(rootView);
        onDestroy();
    }

    /**
     * The delayed activation; QuestActivateTask reaches this screen through owner.
     */
    public abstract class ActivateTimerTask extends TimerTask {
        public final GrandQuestsNotification owner = GrandQuestsNotification.this;
    }
}
