/*
 * Submits or clears the bet on the selected roulette slot when the submit button is pressed. It
 * reads the amount from the input field under rootView. A non-zero amount sends
 * russianRoulette_setBet with the slot index and the amount. Zero resets that slot's label and
 * base colour locally and sends russianRoulette_resetBet with the index.
 */
package app.casino.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.R;
import com.telvinia.cr.casino.GrandRussianRoulette;
import com.nvidia.devtech.NvEventQueueActivity;

public final class RouletteBetSubmitClickListener implements View.OnClickListener {
    public final GrandRussianRoulette roulette;

    public final View rootView;

    public RouletteBetSubmitClickListener(GrandRussianRoulette grandRussianRoulette, View view) {
        this.roulette = grandRussianRoulette;
        this.rootView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        GrandRussianRoulette grandRussianRoulette = this.roulette;
        View view2 = this.rootView;
        // selectedIndex of -1 means no slot is picked. In that case, or when the field is empty,
        // the click does nothing and the input is not parsed.
        if (grandRussianRoulette.selectedIndex != -1 && !(str = ((EditText) view2.findViewById(R.id.russian_roulette_input)).getText().toString()).equals("")) {
            view.startAnimation(grandRussianRoulette.clickAnim);
            PacketWriter packetWriter = new PacketWriter();
            int amount;
            try {
                amount = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                // Text that isn't an int, such as 12a or a value past the int range, drops the
                // click after the press animation has already started.
                return;
            }
            if (amount != 0) {
                packetWriter.writeString("russianRoulette_setBet");
                packetWriter.writeInt(grandRussianRoulette.selectedIndex);
                packetWriter.writeInt(amount);
            } else {
                TextView textView = (TextView) grandRussianRoulette.slotViews.get(grandRussianRoulette.selectedIndex).findViewWithTag("text");
                textView.setText("");
                textView.setVisibility(View.GONE);
                View view3 = grandRussianRoulette.slotViews.get(grandRussianRoulette.selectedIndex);
                int i = grandRussianRoulette.selectedIndex;
                // Same base colours the board uses: slot 0 has its own colour, other even slots a
                // second one, odd slots a third.
                view3.setBackgroundColor(i == 0 ? -13652224 : i % 2 == 0 ? -3331285 : -14606047);
                packetWriter.writeString("russianRoulette_resetBet");
                packetWriter.writeInt(grandRussianRoulette.selectedIndex);
            }
            NvEventQueueActivity.sendRPC(packetWriter);
        }
    }
}
