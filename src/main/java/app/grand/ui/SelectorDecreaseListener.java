package app.grand.ui;

import android.view.View;
import android.widget.TextView;

import app.bridge.ipc.PacketWriter;
import com.telvinia.cr.GrandServiceStation;
import com.telvinia.cr.GrandServiceStation.SelectorTag;
import com.nvidia.devtech.NvEventQueueActivity;

import java.text.DecimalFormat;

/**
 * Lowers the value in the label's SelectorTag by one step, then sends it to the server with the
 * category ordinal and the position.
 */
public final class SelectorDecreaseListener implements View.OnClickListener {
    public final GrandServiceStation station;
    public final TextView label;
    public final GrandServiceStation.ServiceCategory kind;
    public final int position;

    public SelectorDecreaseListener(GrandServiceStation station, TextView label, GrandServiceStation.ServiceCategory kind, int position) {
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
        String value;
        // A step below min is skipped, but the packet is still sent with the unchanged value. With
        // value 1, step 2 and min 0, the value stays 1.
        if (tag.value.subtract(tag.stepValue).compareTo(tag.minValue) >= 0) {
            tag.value = tag.value.subtract(tag.stepValue);
        }
        PacketWriter packet = new PacketWriter();
        if (tag.isInteger) {
            packet.writeString("grandServiceStation_selectSelectorValue");
            packet.writeInt(kind.ordinal());
            packet.writeInt(position);
            packet.writeInt(tag.value.intValue());
            value = String.valueOf(tag.value.intValue());
        } else {
            // The server receives the value as a number of steps
            int steps = tag.minValue.floatValue() == tag.value.floatValue()
                    ? 0
                    : Math.round((tag.value.floatValue() - tag.minValue.floatValue()) / tag.stepValue.floatValue());
            // steps is 0 when value equals min; otherwise it is (value - min)/step rounded to the nearest whole step.
            // Value 2.5 with min 0 and step 0.5 sends 5.
            packet.writeString("grandServiceStation_selectSelectorValueFloat");
            packet.writeInt(kind.ordinal());
            packet.writeInt(position);
            packet.writeInt(steps);
            // "0.###" keeps the leading zero and at most three decimals and drops trailing zeros, so
            // 2.50 shows as 2.5 and 0.50 as 0.5.
            value = new DecimalFormat("0.###").format(tag.value);
        }
        label.setText(value);
        NvEventQueueActivity.sendRPC(packet);
    }
}
