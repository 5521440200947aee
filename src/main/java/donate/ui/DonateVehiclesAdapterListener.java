/*
 * Only holds the vehicles screen. VehicleItemClickListener casts the adapter's listener to this
 * type to reach that screen and call selectVehicle.
 */
package donate.ui;

import com.telvinia.cr.donate.GrandDonateVehicles;
import com.telvinia.cr.donate.adapters.GrandDonateVehiclesAdapter;

public final class DonateVehiclesAdapterListener implements GrandDonateVehiclesAdapter.VehicleClickListener {

    public final GrandDonateVehicles vehicles;

    public DonateVehiclesAdapterListener(GrandDonateVehicles vehicles) {
        this.vehicles = vehicles;
    }
}
