/*
 * Handles a tap on one reward row's receive button: marks that reward claimed locally, sends a
 * claim request with its zero-based position over RPC, then redraws only that row.
 */
package app.dailyreward.ui;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.nvidia.devtech.NvEventQueueActivity;

public final class ClaimPrizeClickListener implements View.OnClickListener {
    public final DailyRewardAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        DailyRewardAdapter adapter = this.adapter;
        int i = this.position;
        view.startAnimation(adapter.clickAnimation);
        view.setEnabled(false);
        // The flag must be set before the rebind below so that onBindViewHolder shows the taken
        // style instead of the claim button.
        adapter.rewards.get(i).claimed = true;
        // Запрос на получение приза за выбранный день
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeString("dailyReward_claimPrize");
        packetWriter.writeInt(i);
        NvEventQueueActivity.sendRPC(packetWriter);
        adapter.notifyItemRangeChanged(i, 1);
    }

    public ClaimPrizeClickListener(DailyRewardAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }
}
