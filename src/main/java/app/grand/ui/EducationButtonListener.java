/*
 * Handles the HUD education button: while education is running it clears the flag, finishes and
 * unregisters every overlay through CallbackRegistryCleaner and sends education_end; otherwise it
 * sends education_skip.
 */
package app.grand.ui;

import android.view.View;

import app.education.overlay.EduOverlayState;
import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.GrandHud;
import com.nvidia.devtech.NvEventQueueActivity;

public final class EducationButtonListener implements View.OnClickListener {

    public final GrandHud hud;

    public EducationButtonListener(GrandHud hud) {
        this.hud = hud;
    }

    @Override
    public final void onClick(View view) {
        PacketWriter packetWriter = new PacketWriter();
        if (hud.educationStarted) {
            // The flag is cleared first, so a second press sends education_skip.
            hud.educationStarted = false;
            packetWriter.writeString("education_end");
            EduOverlayState.overlays.forEach(CallbackRegistryCleaner.instance);
        } else {
            packetWriter.writeString("education_skip");
        }
        // Each click sends exactly one RPC, which carries only the chosen event name.
        NvEventQueueActivity.sendRPC(packetWriter);
    }
}
