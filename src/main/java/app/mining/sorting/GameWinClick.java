/*
 * Click handler for the level-up dialog that MiningSortingGame shows on the tenth correct pick. It
 * sends grandMining_gameFinish with the integer 1, removes the sorting game's root and posts
 * HideCellRunnable to the UI thread.
 */
package app.mining.sorting;

import android.view.View;

import com.nvidia.devtech.NvEventQueueActivity;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

public final class GameWinClick implements View.OnClickListener {
    public final MiningSortingGame miningSortingGame;

    public GameWinClick(MiningSortingGame miningSortingGame) {
        this.miningSortingGame = miningSortingGame;
    }

    @Override
    public final void onClick(View view) {
        // Detached first so that a second tap cannot send the finish RPC again.
        view.setOnClickListener(null);
        PacketWriter packet = new PacketWriter();
        packet.writeString("grandMining_gameFinish");
        packet.writeInt(1);
        NvEventQueueActivity.sendRPC(packet);
        HudUtils.removeViewFromParent(miningSortingGame.root);
        miningSortingGame.activity.runOnUiThread(new HideCellRunnable(miningSortingGame, view));
    }
}
