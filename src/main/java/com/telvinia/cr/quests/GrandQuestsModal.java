/*
 * Shows a quest modal on the HUD with a title, description, reward, image, status and a complete
 * button. The constructor adds the instance to the PendingQueue list, then inflates and binds the
 * layout. show fills the views, loads the image through Glide, maps the status number to a label,
 * fades the modal in and turns anti-pause on. With skip set, it first disables complete and close,
 * then runs a countdown task every second that posts QuestCountdown to the UI thread. A button tap
 * sends its action as an RPC and calls close, which fades the modal out, then unbinds it, clears
 * anti-pause and removes the view.
 */
package com.telvinia.cr.quests;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.PacketWriter;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.ScreenController;
import app.quests.QuestCountdown;
import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.bumptech.glide.Glide;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class GrandQuestsModal implements ScreenController, Dismissable {
    @BindView(R.id.quest_modal_title) private AppCompatTextView titleView;
    @BindView(R.id.quest_modal_desc) private AppCompatTextView descView;
    @BindView(R.id.quest_modal_reward) private AppCompatTextView rewardView;
    @BindView(R.id.quest_modal_status) private AppCompatTextView statusView;
    @BindView(R.id.quest_modal_image) private AppCompatImageView imageView;
    @BindView(R.id.quest_modal_complete) public AppCompatTextView completeView;
    @BindView(R.id.quest_modal_close) public AppCompatImageView closeView;

    private View rootView;
    /**
     * Set in init and released in onDestroy.
     */
    private ViewBinder binding;

    @Override
    public View getView() {
        return rootView;
    }

    public GrandQuestsModal(){
        PendingQueue.getInstance().pending.add(this);
        init(HudUtils.addHudView(getLayoutId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_quests_modal;
    }

    @Override
    public void init(View rootView) {
        this.rootView = rootView;
        rootView.setVisibility(View.GONE);
        ViewBinder binding = new ViewBinder();
        binding.bind(NvUtil.getInstance().getActivity(), this, rootView);
        this.binding = binding;
    }

    @Override
    public void onDestroy() {
        if(binding != null) binding.unbind();
        // Anti-pause is cleared here rather than in close, so it stays on until the fade-out ends.
        NvEventQueueActivity.setAntiPause(false);
    }

    public void show(String title, String desc, String imgName, String reward, String completeBtn, int questStatus, boolean skip){
        rootView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        descView.setText(desc);
        completeView.setText(completeBtn);
        rewardView.setText(reward);

        if(skip){
            // A one-element array lets the anonymous task change the count. The first run has no
            // delay, so QuestCountdown sees 10 first, then 9, and so on, one step per second.
            final int[] timer = new int[] {11};
            // The complete button is dimmed and both buttons are disabled before the first tick.
            completeView.setAlpha(0.5f);
            completeView.setEnabled(false);
            closeView.setEnabled(false);

            Timer t = new Timer();
            t.schedule(new CountdownTask() {
                @Override
                public void run() {
                    timer[0]--;
                    // A TimerTask runs on the Timer's own thread, so view work is posted to the UI
                    // thread; QuestCountdown receives the task, the counter and the Timer.
                    NvUtil.getInstance().getActivity().runOnUiThread(
                            new QuestCountdown(this, timer, t));
                }
            }, 0, 1000);
        }

        NvEventQueueActivity activity = NvUtil.getInstance().getActivity();
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        Glide.get(activity).getRequestManagerRetriever().get(activity)
                .as(Drawable.class)
                .load(((HudUtils)null).getDrawableId(imgName))
                .into(imageView);
        // questStatus must be 0, 1 or 2; any other value makes values()[questStatus] throw
        // ArrayIndexOutOfBoundsException.
        Status s = Status.values()[questStatus];

        // Ordinals follow the enum order: NOT_COMPLETED is 0, IN_PROGRESS is 1 and COMPLETED is 2.
        switch (s.ordinal()){
            case 0:
                statusView.setText("не выполнен");
                break;
            case 1:
                statusView.setText("в процессе");
                break;
            case 2:
                statusView.setText("выполнен");
                break;

        }

        ((GrandWorkUtils)null).animateFade(rootView, 0, null);
        NvEventQueueActivity.setAntiPause(true);
    }

    @OnClick(
            cooldown = 1000,
            value = {R.id.quest_modal_complete, R.id.quest_modal_close}
    )
    private void onCompleteBtnClick(View view){
        // Any id other than complete sends the close action.
        String type = view.getId() == R.id.quest_modal_complete ? "quests_completeModal" : "quests_closeModal";
        PacketWriter writer = new PacketWriter();
        writer.writeString(type);
        NvEventQueueActivity.sendRPC(writer);
        close();
    }

    @Override
    @CommandMethod
    public void close(){
        // Fades with argument 1; onDestroy and the view removal wait for the animation to end.
        GrandWorkUtils.animateFade(rootView, 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onDestroy();
                HudUtils.removeViewFromParent(getView());
            }
        });
    }

    enum Status{
        NOT_COMPLETED,
        IN_PROGRESS,
        COMPLETED
    }

    /**
     * The completion countdown; QuestCountdown reaches this screen through owner.
     */
    public abstract class CountdownTask extends TimerTask {
        /**
         * Captures the enclosing modal when each task is created.
         */
        public final GrandQuestsModal owner = GrandQuestsModal.this;
    }
}
