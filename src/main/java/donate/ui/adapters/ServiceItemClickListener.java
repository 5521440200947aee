/*
 * Tap handler for a services row. It casts the adapter's listener to DonateServicesAdapterListener
 * to reach the services screen, then asks it to select the service at the stored position, passing
 * the clicked view.
 */
package donate.ui.adapters;

import android.view.View;

import com.telvinia.cr.donate.adapters.GrandDonateServicesAdapter;
import donate.ui.DonateServicesAdapterListener;

public final class ServiceItemClickListener implements View.OnClickListener {

    public final GrandDonateServicesAdapter adapter;
    public final int position;

    public ServiceItemClickListener(GrandDonateServicesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((DonateServicesAdapterListener) adapter.listener).services.selectService(view, position);
    }
}
