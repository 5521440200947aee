/*
 * Click handler that only closes the farm menu through the given farm's hideMenu and sends
 * nothing.
 */
package app.grand.ui2;

import android.view.View;

import com.telvinia.cr.jobs.GrandFarm;

public final class FarmActionClickListener implements View.OnClickListener {
  public final GrandFarm farm;

  public FarmActionClickListener(GrandFarm farm) {
    this.farm = farm;
  }

  @Override
  public final void onClick(View view) {
    this.farm.hideMenu();
  }
}
