/*
 * Sends a donate purchase for a custom sign. The packet starts with the command and the sign
 * type's index, then carries that type's input fields upper-cased. For types 0 and 3 the typed
 * region must equal an entry in the matching region list. Otherwise an error notification is shown
 * and nothing is sent.
 */
package app.grand.ui;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.GrandSelectSign;
import com.nvidia.devtech.NvEventQueueActivity;
import solver.SolverEnums;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SignConfirmListener implements View.OnClickListener {
    public final GrandSelectSign sign;

    @Override
    public final void onClick(View view) {
        GrandSelectSign sign = this.sign;
        PacketWriter packet = new PacketWriter();
        packet.writeString("grandSelectSign_buyDonate");
        packet.writeInt(SolverEnums.zeroBasedIndex(sign.signType));
        // The index is computed a second time here. Types other than 0 to 3 send only the command
        // and the index.
        int type = SolverEnums.zeroBasedIndex(sign.signType);
        // Each sign type sends its own fields; types 0 and 3 also need a known region
        if (type == 0) {
            String region = sign.plateRegionInput.getText().toString();
            AtomicBoolean matched = new AtomicBoolean(false);
            packet.writeString(sign.plateNumberInput.getText().toString().toUpperCase());
            packet.writeString(region.toUpperCase());
            // Matching compares the text as typed and is case-sensitive; only the copy written to
            // the packet is upper-cased.
            sign.plateRegions.forEach(new RegionCodeMatchConsumer(region, matched));
            // On a failed match the partly written packet is dropped without being sent.
            if (!matched.get()) {
                GrandHud.instance.notifications.showWithErrorIcon(2,
                        "\u041d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 \u0440\u0435\u0433\u0438\u043e\u043d");
                return;
            }
        } else if (type == 1) {
            // Type 1 writes three fields in this order: series, digits, suffix.
            packet.writeString(sign.seriesInput.getText().toString().toUpperCase());
            packet.writeString(sign.digitsInput.getText().toString().toUpperCase());
            packet.writeString(sign.suffixInput.getText().toString().toUpperCase());
        } else if (type == 2) {
            packet.writeString(sign.leftInput.getText().toString().toUpperCase());
            packet.writeString(sign.rightInput.getText().toString().toUpperCase());
        } else if (type == 3) {
            String region = sign.altRegionInput.getText().toString();
            AtomicBoolean matched = new AtomicBoolean(false);
            packet.writeString(sign.altNumberInput.getText().toString().toUpperCase());
            packet.writeString(region.toUpperCase());
            sign.altRegions.forEach(new RegionMatchConsumer(region, matched));
            if (!matched.get()) {
                GrandHud.instance.notifications.showWithErrorIcon(2,
                        "\u041d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 \u0440\u0435\u0433\u0438\u043e\u043d");
                return;
            }
        }
        // This is reached only when no region check failed.
        NvEventQueueActivity.sendRPC(packet);
    }

    public SignConfirmListener(GrandSelectSign grandSelectSign) {
        this.sign = grandSelectSign;
    }
}
