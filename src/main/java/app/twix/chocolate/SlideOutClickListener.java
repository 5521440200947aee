package app.twix.chocolate;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

import com.nvidia.devtech.NvEventQueueActivity;

/**
 * End choice of the slot-3 dialog. Removes the root view, slides the panel out and sends the
 * end RPC.
 */
public final class SlideOutClickListener implements View.OnClickListener {

    /**
     * Not used by onClick itself; it is handed to SlideOutRunnable, which passes it to
     * GameFinishListener.
     */
    public final SlideOutAnimationListener slideOutListener;
    public final View rootView;
    public final Activity activity;
    public final Animation animation;

    public SlideOutClickListener(SlideOutAnimationListener slideOutAnimationListener, View view, Activity activity, Animation animation) {
        this.slideOutListener = slideOutAnimationListener;
        this.rootView = view;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        SlideOutAnimationListener slideOutAnimationListener = this.slideOutListener;
        View view2 = this.rootView;
        Activity activity = this.activity;
        Animation animation = this.animation;
        // Unhooking first means a second tap cannot send the end RPC twice.
        view.setOnClickListener((View.OnClickListener) null);
        HudUtils.removeViewFromParent(view2);
        // onClick runs on the UI thread, so runOnUiThread runs the slide right away, before the
        // RPC below is written.
        activity.runOnUiThread(new SlideOutRunnable(slideOutAnimationListener, view, animation));
        // The packet carries only the grandTwix_gameEnd string.
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeString("grandTwix_gameEnd");
        NvEventQueueActivity.sendRPC(packetWriter);
    }
}
