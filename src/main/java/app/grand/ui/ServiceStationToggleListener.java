/*
 * Toggles one service-station item row on click and reports the choice as a
 * grandServiceStation_selectSimple RPC. Rows in service_station_content carry a Boolean tag for
 * their selected state. The handler reads this row's state, resets every row to off, lights this
 * row only when it was off, and sends its category ordinal, position and new state. The row's tag
 * is written last, so the tag ends as the opposite of what was read.
 */
package app.grand.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.util.GrandWorkUtils;
import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.GrandServiceStation;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

public final class ServiceStationToggleListener implements View.OnClickListener {
    public final GrandServiceStation station;
    public final ConstraintLayout layout;
    public final GrandServiceStation.ServiceCategory kind;
    public final int position;

    public ServiceStationToggleListener(
            GrandServiceStation station, ConstraintLayout layout, GrandServiceStation.ServiceCategory kind, int position) {
        this.station = station;
        this.layout = layout;
        this.kind = kind;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        GrandServiceStation station = this.station;
        ConstraintLayout layout = this.layout;
        GrandServiceStation.ServiceCategory kind = this.kind;
        int position = this.position;
        // The state is read before the loop resets all tags. A tag that is not a Boolean throws
        // ClassCastException, and a null tag throws NullPointerException.
        boolean isSelected = (boolean) layout.getTag();
        LinearLayout contentLayout = station.rootView.findViewById(R.id.service_station_content);

        // Every item row (a child holding a Boolean tag), this one included, is switched off and
        // tagged false, so at most one row stays selected.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View v = contentLayout.getChildAt(i);
            if (!(v.getTag() instanceof Boolean)) {
                continue;
            }
            v.setBackgroundResource(R.drawable.service_station_item_back_off);
            v.setTag(false);
        }
        // With rows A selected and B off, clicking B turns A off and B on, and sends 1. Clicking B
        // again leaves every row off and sends 0.
        if (isSelected) {
            layout.setBackgroundResource(R.drawable.service_station_item_back_off);
        } else {
            layout.setBackgroundResource(R.drawable.service_station_item_back_on);
        }
        PacketWriter packet = GrandWorkUtils.createPacket("grandServiceStation_selectSimple");
        packet.writeInt(kind.ordinal());
        // The order is category ordinal then position, and the receiver must read them the same
        // way.
        packet.writeInt(position);
        // 1 when the item becomes selected, 0 when it is deselected
        packet.buffer.write(isSelected ? 0 : 1);
        NvEventQueueActivity.sendRPC(packet);
        // Setting the tag after the loop has set it to false leaves this row true only when it has
        // just been selected.
        layout.setTag(!isSelected);
    }
}
