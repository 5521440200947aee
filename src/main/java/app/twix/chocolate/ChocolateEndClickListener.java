package app.twix.chocolate;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

import com.nvidia.devtech.NvEventQueueActivity;

/**
 * End choice of the slot-2 dialog. Removes the root view, sends the end RPC, then fades and
 * animates the clicked view.
 */
public final class ChocolateEndClickListener implements View.OnClickListener {

    public final FirstChocolateGame firstGame;
    public final View rootView;
    public final Activity activity;
    public final Animation animation;
    public final SecondChocolateGame secondGame;

    public ChocolateEndClickListener(FirstChocolateGame firstChocolateGame, View view, Activity activity, Animation animation, SecondChocolateGame secondChocolateGame) {
        this.firstGame = firstChocolateGame;
        this.rootView = view;
        this.activity = activity;
        this.animation = animation;
        this.secondGame = secondChocolateGame;
    }

    @Override
    public final void onClick(View view) {
        FirstChocolateGame firstChocolateGame = this.firstGame;
        View view2 = this.rootView;
        Activity activity = this.activity;
        Animation animation = this.animation;
        SecondChocolateGame chocolateGame = this.secondGame;
        // Cleared before the RPC, so this listener sends the end message at most once.
        view.setOnClickListener((View.OnClickListener) null);
        HudUtils.removeViewFromParent(view2);
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeString("grandTwix_gameEnd");
        NvEventQueueActivity.sendRPC(packetWriter);
        // The clicked view is animated, not the removed root view, so it must still have a
        // parent.
        activity.runOnUiThread(new AnimateSlideRunnable(firstChocolateGame, view, animation, chocolateGame));
    }
}
