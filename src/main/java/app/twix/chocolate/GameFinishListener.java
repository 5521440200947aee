/*
 * When an animation ends, sends the "grandTwix_gameFinish" RPC with value 2 and then removes the
 * parent of the held view from the screen.
 */
package app.twix.chocolate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

import com.nvidia.devtech.NvEventQueueActivity;

public class GameFinishListener extends AnimatorListenerAdapter {
    public final View view;
    
    /**
     * The first argument is not stored. Only the view is kept.
     */
    public GameFinishListener(SlideOutAnimationListener panState, View view) {
        this.view = view;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        PacketWriter writer = new PacketWriter();
        writer.writeString("grandTwix_gameFinish");
        // The condensed milk game sends this same RPC name with 1 from
        // ProgressCompleteClickListener. 2 is the value this path sends.
        writer.writeInt(2);
        NvEventQueueActivity.sendRPC(writer);
        HudUtils.removeViewFromParent(((View) view.getParent()));
    }
}
