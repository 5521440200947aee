package app.grand.ui;

import android.view.View;
import android.widget.TextView;

import app.bridge.ipc.PacketWriter;
import com.telvinia.cr.GrandServiceStation;
import com.telvinia.cr.GrandServiceStation.SelectorTag;
import com.nvidia.devtech.NvEventQueueActivity;

import java.text.DecimalFormat;

/**
 * Raises the value in the label's SelectorTag by one step, then sends it to the server with the
 * category ordinal and the position.
 */
public final class SelectorIncreaseListener implements View.OnClickListener {
    public final GrandServiceStation station;
    public final TextView label;
    public final GrandServiceStation.ServiceCategory kind;
    public final int position;

    public SelectorIncreaseListener(
            GrandServiceStation station, TextView label, GrandServiceStation.ServiceCategory kind, int position) {
        this.station = station;
        this.label = label;
        this.kind = kind;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        GrandServiceStation station = this.station;
        TextView label = this.label;
        GrandServiceStation.ServiceCategory kind = this.kind;
        int position = this.position;
        SelectorTag tag = (SelectorTag) label.getTag();
        // A step past max is skipped, but the packet is still sent with the unchanged value. With
        // value 9, step 2 and max 10, the value stays 9.
        if (tag.value.add(tag.stepValue).compareTo(tag.maxValue) <= 0) {
            tag.value = tag.value.add(tag.stepValue);
        }
        PacketWriter packet = new PacketWriter();
        if (tag.isInteger) {
            packet.writeString("grandServiceStation_selectSelectorValue");
            packet.writeInt(kind.ordinal());
            packet.writeInt(position);
            packet.writeInt(tag.value.intValue());
            label.setText(String.valueOf(tag.value.intValue()));
        } else {
            // The server receives the value as a number of steps
            int steps = tag.minValue.floatValue() == tag.value.floatValue()
                    ? 0
                    : Math.round((tag.value.floatValue() - tag.minValue.floatValue()) / tag.stepValue.floatValue());
            // steps is 0 when value equals min; otherwise it is (value - min)/step rounded to the nearest whole step.
            // Value 1.5 with min 0 and step 0.5 sends 3.
            packet.writeString("grandServiceStation_selectSelectorValueFloat");
            packet.writeInt(kind.ordinal());
            packet.writeInt(position);
            packet.writeInt(steps);
            // "0.###" keeps the leading zero and at most three decimals and drops trailing zeros,
            // so 1.500 shows as 1.5 and 0.500 as 0.5.
            label.setText(new DecimalFormat("0.###").format(tag.value));
        }
        NvEventQueueActivity.sendRPC(packet);
    }
}
