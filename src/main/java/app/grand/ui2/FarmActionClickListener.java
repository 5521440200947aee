package app.grand.ui2;

import android.view.View;

import com.telvinia.cr.jobs.GrandFarm;

public final class FarmActionClickListener implements View.OnClickListener {
  public final GrandFarm farm;

  public FarmActionClickListener(GrandFarm paramGrandFarm) {
    this.farm = paramGrandFarm;
  }

  /**
   * Only closes the menu; unlike FarmButtonClickListener it sends no RPC.
   */
  @Override
  public final void onClick(View paramView) {
    this.farm.hideMenu();
  }
}
