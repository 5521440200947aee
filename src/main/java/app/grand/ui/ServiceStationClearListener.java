/*
 * Empties the service station's content list and rebuilds the category list in it.
 */
package app.grand.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.telvinia.cr.GrandServiceStation;
import com.telvinia.cr.R;

public final class ServiceStationClearListener implements View.OnClickListener {
    public final GrandServiceStation station;

    public ServiceStationClearListener(GrandServiceStation station) {
        this.station = station;
    }

    @Override
    public final void onClick(View view) {
        GrandServiceStation station = this.station;
        ((LinearLayout) station.rootView.findViewById(R.id.service_station_content)).removeAllViews();
        station.buildCategoryList();
    }
}
