/*
 * Flips the map legend on click and turns the hide button to match.
 */
package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandMap;

public final class MapToggleListener implements View.OnClickListener {
    public final GrandMap map;

    public final void onClick(View view) {
        GrandMap map = this.map;
        // The rotation runs only when toggleLegend returns true. It then reads legendShown afresh
        // and turns to 180 degrees when shown or 0 when hidden, over 200 ms.
        if (map.toggleLegend(!map.legendShown, false)) {
            boolean shown = map.legendShown;
            map.hideLegendButton.animate().rotation(shown ? 180.0f : 0.0f).setDuration(200).start();
        }
    }

    public MapToggleListener(GrandMap grandMap) {
        this.map = grandMap;
    }
}
