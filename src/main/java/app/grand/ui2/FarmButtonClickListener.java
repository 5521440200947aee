/*
 * Click handler that closes the farm menu and then sends one RPC through the activity, whose
 * packet holds only the string "grandFarm_button".
 */
package app.grand.ui2;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.jobs.GrandFarm;
import com.nvidia.devtech.NvEventQueueActivity;

public final class FarmButtonClickListener implements View.OnClickListener {
  public final GrandFarm farm;

  public FarmButtonClickListener(GrandFarm farm) {
    this.farm = farm;
  }

  @Override
  public final void onClick(View view) {
    this.farm.hideMenu();
    PacketWriter packetWriter = new PacketWriter();
    // This string is the packet's whole payload and tells the receiving side which farm control
    // was pressed.
    packetWriter.writeString("grandFarm_button");
    NvEventQueueActivity.sendRPC(packetWriter);
  }
}
