/*
 * Opens the permission settings for one vehicle row. On click, it calls openPermissionsSettings on
 * the vehicles screen with the row index fixed when the listener was created.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;

import com.telvinia.cr.new_family.GrandFamilyControlVehicles;

public final class VehiclePermissionClickListener implements  View.OnClickListener {
    public final GrandFamilyControlVehicles vehicles;
    public final int rowIndex;

    @Override
    public final void onClick(View view) {
        GrandFamilyControlVehicles vehicles = this.vehicles;
        vehicles.openPermissionsSettings(this.rowIndex);
    }
    public VehiclePermissionClickListener(GrandFamilyControlVehicles vehicles, int rowIndex) {
        super();
        this.vehicles = vehicles;
        this.rowIndex = rowIndex;
    }
}
