package app.fraction.ui;

import android.widget.CompoundButton;

import app.bridge.ipc.PacketWriter;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.fractions.GrandFractionSettings;
import com.nvidia.devtech.NvEventQueueActivity;

public final class PermSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final GrandFractionSettings settings;
    public final GrandFractionSettings.Perm perm;

    public PermSwitchListener(GrandFractionSettings settings, GrandFractionSettings.Perm perm) {
        this.settings = settings;
        this.perm = perm;
    }

    /**
     * selectedTab and rangId are read when the switch flips, so the packet names the current tab
     * and rang.
     */
    @Override
    public final void onCheckedChanged(CompoundButton toggle, boolean isEnabled) {
        GrandFractionSettings settings = this.settings;
        GrandFractionSettings.Perm perm = this.perm;
        PacketWriter packet = GrandWorkUtils.createPacket("grandFraction_permUpdate");
        packet.writeInt(settings.selectedTab);
        packet.writeInt(settings.rangId);
        packet.writeInt(perm.id);
        packet.buffer.write(isEnabled ? 1 : 0);
        // Keeping perm.isBlocked in step with the switch means rebinding the row shows the new
        // state.
        perm.isBlocked = isEnabled;
        NvEventQueueActivity.sendRPC(packet);
    }
}
