/*
 * Only holds the services screen. ServiceItemClickListener casts the adapter's listener to this
 * type to reach that screen and call selectService.
 */
package donate.ui;

import com.telvinia.cr.donate.GrandDonateServices;
import com.telvinia.cr.donate.adapters.GrandDonateServicesAdapter;

public final class DonateServicesAdapterListener implements GrandDonateServicesAdapter.ServiceClickListener {

    public final GrandDonateServices services;

    public DonateServicesAdapterListener(GrandDonateServices services) {
        this.services = services;
    }
}
