/*
 * Selects the tapped roulette slot. It repaints every slot in its base colour, reapplies the
 * selected drawable to each index in selectedSlots, marks the tapped slot as pressed and stores
 * its index in selectedIndex. It then updates the selected-number label under rootView with a
 * matching background and, for most slots, the index as text.
 */
package app.casino.listeners;

import android.view.View;
import android.widget.TextView;

import com.telvinia.cr.R;
import com.telvinia.cr.casino.GrandRussianRoulette;

import java.util.Iterator;

public final class RouletteSlotSelectClickListener implements View.OnClickListener {

    public final GrandRussianRoulette roulette;

    public final View rootView;

    public RouletteSlotSelectClickListener(GrandRussianRoulette grandRussianRoulette, View view) {
        this.roulette = grandRussianRoulette;
        this.rootView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GrandRussianRoulette grandRussianRoulette = this.roulette;
        View view2 = this.rootView;

        for (View view3 : grandRussianRoulette.slotViews) {
            // indexOf scans the list on each pass, so this loop grows with the square of the slot
            // count. A view listed twice gets the colour of its first index.
            int indexOf = grandRussianRoulette.slotViews.indexOf(view3);
            if (indexOf == 0) {
                view3.setBackgroundColor(-13652224);
            } else if (indexOf % 2 == 0) {
                view3.setBackgroundColor(-3331285);
            } else {
                view3.setBackgroundColor(-14606047);
            }
        }
        Iterator it = grandRussianRoulette.selectedSlots.iterator();
        while (it.hasNext()) {
            int intValue = ((Integer) it.next()).intValue();
            // Even indices get the red selected drawable and odd ones the green. Index 0 counts as
            // even here, unlike the base colour rule above.
            grandRussianRoulette.slotViews.get(intValue).setBackgroundResource(intValue % 2 == 0 ? R.drawable.russian_roulette_selected_red : R.drawable.russian_roulette_selected_green);
        }
        // Must run after the two loops above, or they would overwrite the pressed background. A
        // view not in slotViews gives -1, which lands in the odd branch since -1 % 2 is -1.
        grandRussianRoulette.selectedIndex = grandRussianRoulette.slotViews.indexOf(view);
        if (grandRussianRoulette.selectedIndex == 0) {
            view.setBackgroundResource(R.drawable.russian_roulette_slot_pressed_green);
        } else if (grandRussianRoulette.selectedIndex % 2 == 0) {
            view.setBackgroundResource(R.drawable.russian_roulette_slot_pressed_red);
        } else {
            view.setBackgroundResource(R.drawable.russian_roulette_slot_pressed_black);
        }
        TextView textView = view2.findViewById(R.id.russian_roulette_selected_text);
        textView.setText("");
        int i = grandRussianRoulette.selectedIndex;
        // Indices 23 and 24 get only a background colour and keep the text empty. Index 5, for
        // example, gets the odd background and the text 5.
        if (i == 23) {
            textView.setBackgroundColor(1090519040);
        } else if (i != 24) {
            if (i == 0) {
                textView.setBackgroundColor(-13652224);
            } else if (i % 2 == 0) {
                textView.setBackgroundColor(-3331285);
            } else {
                textView.setBackgroundColor(1090519040);
            }
            textView.setText(String.valueOf(grandRussianRoulette.selectedIndex));
        } else {
            textView.setBackgroundColor(-3331285);
        }
    }
}
