/*
 * UI-thread step that closes the sorting game after the player declines to continue from a wrong
 * pick. It plays the click animation on the pressed button, sends the grandMining_gameEnd RPC,
 * then fades out the button's parent.
 */
package app.mining.sorting;

import android.view.View;

import com.nvidia.devtech.NvEventQueueActivity;

import app.bridge.ipc.PacketWriter;
import app.ui.util.GrandWorkUtils;

public final class EndAnimationTask implements Runnable {
    public final MiningSortingGame sortingGame;
    public final View view;

    public EndAnimationTask(MiningSortingGame sortingGame, View view) {
        this.sortingGame = sortingGame;
        this.view = view;
    }

    @Override
    public final void run() {
        view.startAnimation(sortingGame.clickAnim);
        PacketWriter packet = new PacketWriter();
        packet.writeString("grandMining_gameEnd");
        NvEventQueueActivity.sendRPC(packet);
        // ShipmentCellHideParentListener runs once the parent's fade has finished.
        GrandWorkUtils.animateFade((View) view.getParent(), 1, new ShipmentCellHideParentListener(sortingGame, view));
    }
}
