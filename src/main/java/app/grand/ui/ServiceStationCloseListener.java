/*
 * Closes the service station screen by calling its close method on each click of the attached
 * view.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandServiceStation;

public final class ServiceStationCloseListener implements View.OnClickListener {
   public final GrandServiceStation station;

   public ServiceStationCloseListener(GrandServiceStation station) {
      this.station = station;
   }

   public final void onClick(View view) {
      station.close();
   }
}
