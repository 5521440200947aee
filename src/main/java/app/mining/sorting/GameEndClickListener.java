/*
 * Handles a click by first clearing its own listener, so the packet is sent at most once from this
 * button. It then sends a packet holding only the string grandMining_gameEnd through
 * NvEventQueueActivity.sendRPC. Finally it posts a MiningExitRunnable on the activity's UI thread,
 * which animates the button and slides the stored cell away.
 */
package app.mining.sorting;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.jobs.mining.GrandMining;
import com.nvidia.devtech.NvEventQueueActivity;

public final class GameEndClickListener implements View.OnClickListener
{
    public final GrandMining mining;

    public final View cell;

    public GameEndClickListener(GrandMining mining, View cell)
    {
        this.mining = mining;
        this.cell = cell;
    }

    @Override
    public final void onClick(View view)
    {
        // Copy all arguments to local scope...
        final GrandMining mining = this.mining;
        final View cell = this.cell;

        // Send a packet to the server that we are finishing game...
        view.setOnClickListener(null);
        final PacketWriter writer = new PacketWriter();
        writer.writeString("grandMining_gameEnd");
        NvEventQueueActivity.sendRPC(writer);
        mining.activity.runOnUiThread(new MiningExitRunnable(mining, view, cell));
    }
}
