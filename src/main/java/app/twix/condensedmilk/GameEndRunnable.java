/*
 * Ends the condensed milk game after a skip. It plays the game's click animation on the pressed
 * view, sends the "grandTwix_gameEnd" RPC and fades the view's parent, which
 * ParentHideSecondListener then removes.
 */
package app.twix.condensedmilk;

import android.view.View;

import app.bridge.ipc.PacketWriter;
import app.ui.util.GrandWorkUtils;

import com.nvidia.devtech.NvEventQueueActivity;

public final class GameEndRunnable implements Runnable {
    
    public final CondensedMilkGame game;
    public final View view;
    
    public GameEndRunnable(CondensedMilkGame game, View view) {
        this.game = game;
        this.view = view;
    }
    
    @Override
    public final void run() {
        // The animation object comes from the game, so all runnables that use game.clickAnimation
        // share one instance.
        view.startAnimation(game.clickAnimation);
        PacketWriter writer = new PacketWriter();
        // Only the name is written, with no numeric argument, unlike the gameFinish packets.
        writer.writeString("grandTwix_gameEnd");
        NvEventQueueActivity.sendRPC(writer);
        GrandWorkUtils.animateFade((View) view.getParent(), 1, new ParentHideSecondListener(game, view));
    }
}
