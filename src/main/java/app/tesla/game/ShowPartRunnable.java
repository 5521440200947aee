/*
 * Reveals the wanted part's view on the current side by animating it to alpha 1 and scale 1 over
 * 500 ms.
 */
package app.tesla.game;

import android.view.View;

public final class ShowPartRunnable implements Runnable {
    public final CarBodyAssembly carBody;
    public final View view;

    public ShowPartRunnable(CarBodyAssembly carBodyAssembly, View view) {
        this.carBody = carBodyAssembly;
        this.view = view;
    }

    @Override
    public final void run() {
        CarBodyAssembly carBodyAssembly = this.carBody;
        // The lookup goes side first, then part. If correctPart is missing from that side's map,
        // e.g. HOOD while side is LEFT, the null Integer throws on intValue().
        this.view.findViewById(carBodyAssembly.map_partToId.get(carBodyAssembly.side).get(carBodyAssembly.correctPart).intValue()).animate().setDuration(500).alpha(1.0f).scaleX(1.0f).scaleY(1.0f).start();
    }
}
