/*
 * Tap handler for a vehicles row. It casts the adapter's listener to DonateVehiclesAdapterListener
 * to reach the vehicles screen, then asks it to select the vehicle at the stored position, passing
 * the clicked view.
 */
package donate.ui.adapters;

import android.view.View;

import com.telvinia.cr.donate.adapters.GrandDonateVehiclesAdapter;
import donate.ui.DonateVehiclesAdapterListener;

public final class VehicleItemClickListener implements View.OnClickListener {

    public final GrandDonateVehiclesAdapter adapter;
    public final int position;

    public VehicleItemClickListener(GrandDonateVehiclesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((DonateVehiclesAdapterListener) adapter.listener).vehicles.selectVehicle(view, position);
    }
}
