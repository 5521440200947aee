/*
 * A gift-wrapping game screen that opens when the registered show command is called. init binds
 * the views, resets the pair and end flags and the step, shows one of the first nine notification
 * icons as the item, and applies a gradient to the title and counter. The eight side buttons are
 * tapped in pairs: the first tap only hides its button, and the second tap's id decides which
 * group appears next and which box image is shown. After gw_right_2 closes a pair, the bow click
 * sends "giftWrapping_end", plays the end-box animation and then starts the close runnable, while
 * the close button sends an exit RPC and removes the screen.
 */
package com.telvinia.cr.new_year.gift_wrapping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import app.ui.util.GrandWorkUtils;
import app.launcher.tasks.UiUtils;
import app.grand.ui.PendingQueue;
import app.grand.ui.ScreenController;
import app.grand.ui.Dismissable;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import app.giftwrap.anim.CloseAnimationRunnable;
import app.notifications.icons.NotificationIcon;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

@CommandModule(namespace = "giftWrapping")
public class GrandGiftWrapping implements ScreenController, Dismissable {
    @BindView(R.id.gw_item)
    private AppCompatImageView itemView;
    @BindView(R.id.gw_box)
    private AppCompatImageView boxView;
    @BindView(R.id.gw_box_end)
    private AppCompatImageView boxEndView;
    @BindView(R.id.gw_state_counter)
    private AppCompatTextView counterView;
    @BindView(R.id.gw_state_text)
    private AppCompatTextView counterStateView;
    @BindView(R.id.gw_title)
    private AppCompatTextView titleView;
    @BindView(R.id.gw_group_left)
    private Group groupLeftView;
    @BindView(R.id.gw_group_bottom)
    private Group groupBottomView;
    @BindView(R.id.gw_group_right)
    private Group groupRightView;
    public View rootView;
    private boolean isShow = false;
    /**
     * Set only when gw_right_2 is the second tap of a pair, and it lets the bow click go ahead.
     */
    private boolean isEnd = false;
    /**
     * True between the first and second tap of a pair of side buttons.
     */
    private boolean firstClicked = false;
    /**
     * Progress shown as step/10; addStep pre-increments it from 1.
     */
    private int step = 1;
    private ViewBinder binding;

    public GrandGiftWrapping() {
        PendingQueue.getInstance().pending.add(this);
        CommandRegistry.getInstance().register(this);
    }

    @Override
    public void close() {
        onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_gift_wrapping;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void init(View rootView) {
        this.rootView = rootView;

        final ViewBinder binder = new ViewBinder();
        binder.bind(NvUtil.getInstance().getActivity(), this, rootView);
        binding = binder;

        firstClicked = false;
        isEnd = false;
        step = 1;

        // nextInt(9) yields 0 to 8, so NotificationIcon must have at least nine values.
        final int i = NotificationIcon.random.nextInt(9);
        itemView.setImageResource(NotificationIcon.values()[i].drawableRes);

        UiUtils.applyGradient(titleView, Color.WHITE, 0x66FFFFFF);
        UiUtils.applyGradient(counterView, Color.WHITE, 0x66FFFFFF);
        NvEventQueueActivity.setAntiPause(true);
    }

    private void addStep() {
        // A fresh builder on each call gets the incremented step and "/10" along with the counter
        // view, giving text such as "2/10".
        GrandWorkUtils.appendAndSet(new StringBuilder(),
                ++step, "/10", counterView);
    }

    @OnClick(2131297424)
    public void onBowClick(View v) {
        // The bow does nothing until the last pair has set isEnd.
        if (!isEnd) return;

        // Hiding the bow stops it from taking further clicks, so the end event is sent once per
        // game.
        v.setVisibility(View.INVISIBLE);
        addStep();

        GrandWorkUtils.sendEvent("giftWrapping_end");
        boxEndView.animate().scaleX(1).scaleY(1).alpha(1)
                .setDuration(500)
                .setListener(new WrapListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // new Handler() posts to the current thread's looper, waiting a further
                        // 500 ms after the 500 ms box animation ends.
                        new Handler().postDelayed(new CloseAnimationRunnable(this), 500);
                    }
                }).start();
    }

    @OnClick(R.id.gw_close_btn)
    public void onCloseBtnClick(View view) {
        // Disabling the button stops a second tap from sending another exit RPC before close runs.
        view.setEnabled(false);

        final PacketWriter writer = new PacketWriter();
        writer.writeString("giftWrapping_exit");
        NvEventQueueActivity.sendRPC(writer);
        close();
    }

    @Override
    public void onDestroy() {
        HudUtils.removeViewFromParent(rootView);

        if (binding != null) binding.unbind();
        isShow = false;
        NvEventQueueActivity.setAntiPause(false);
    }

    @OnClick({R.id.gw_left_1, R.id.gw_left_2,
            R.id.gw_top_1, R.id.gw_top_2,
            R.id.gw_right_1, R.id.gw_right_2,
            R.id.gw_bottom_1, R.id.gw_bottom_2})
    public void onTopBtnClick(View v) {
        // gw_right_2 is only taken as the second tap of a pair; as a first tap it stays visible
        // and the step is not advanced.
        if (v.getId() == R.id.gw_right_2 && !firstClicked) return;
        v.setVisibility(View.GONE);

        if (!firstClicked) {
            firstClicked = true;
        } else {
            // Only the second tap's id chooses the next side; which button was tapped first in the
            // pair does not matter.
            switch (v.getId()) {
                case R.id.gw_left_1:
                case R.id.gw_left_2:
                    groupBottomView.setVisibility(View.VISIBLE);
                    boxView.setImageResource(R.drawable.ic_gw_box_2);
                    break;
                case R.id.gw_top_1:
                case R.id.gw_top_2:
                    groupLeftView.setVisibility(View.VISIBLE);
                    boxView.setImageResource(R.drawable.ic_gw_box_1);
                    break;
                case R.id.gw_bottom_1:
                case R.id.gw_bottom_2:
                    groupRightView.setVisibility(View.VISIBLE);
                    boxView.setImageResource(R.drawable.ic_gw_box_3);
                    break;
                // The right side reveals no further group: it shows the last box image, sets isEnd
                // and replaces the state text with the bow prompt.
                case R.id.gw_right_2:
                    boxView.setImageResource(R.drawable.ic_gw_box_4);

                    isEnd = true;
                    counterStateView.setText("Перетащите бант\nна коробку!");
                    break;
            }

            // Cleared so that the next tap starts a new pair.
            firstClicked = false;
        }

        // Every accepted side tap advances the step: eight taps take it from 1 to 9, and the bow
        // click makes it 10.
        addStep();
    }

    @CommandMethod
    public void show() {

        // A repeated show while the screen is up returns early, so no second HUD view is added.
        if (isShow) return;
        isShow = true;
        final int layoutId = getLayoutId();
        final View rootView = HudUtils.addHudView(layoutId);

        init(rootView);
    }

    /**
     * The end of the box animation; the close animation reaches this screen through owner.
     */
    public abstract class WrapListener extends AnimatorListenerAdapter {
        public final GrandGiftWrapping owner = GrandGiftWrapping.this;
    }
}
