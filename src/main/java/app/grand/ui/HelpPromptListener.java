package app.grand.ui;

import app.bridge.ipc.PacketWriter;

import com.nvidia.devtech.NvEventQueueActivity;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class HelpPromptListener implements MaterialTapTargetPrompt.PromptStateChangeListener {

    public static final HelpPromptListener instance = new HelpPromptListener();

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        // Only prompt states 3 and 10 report the help press; finish() is called on the prompt before
        // the RPC is sent.
        if (state == 3 || state == 10) {
            PacketWriter packetWriter = new PacketWriter();
            packetWriter.writeString("speedometer_helpMenuPressed");
            prompt.finish();
            NvEventQueueActivity.sendRPC(packetWriter);
        }
    }
}
