/*
 * Applies a rang picked from the tooltip built by RangTooltipClickListener. It clears every rang
 * item's highlight, dismisses that tooltip and selects the rang at index.
 */
package app.fraction.ui;

import android.view.View;

import com.telvinia.cr.fractions.GrandFractionSettings;

public final class SettingsTabClickListener implements View.OnClickListener {
   public final GrandFractionSettings settings;
   public final int                   index;

   public SettingsTabClickListener(GrandFractionSettings settings, int rangIndex) {
      super();
      this.settings = settings;
      this.index    = rangIndex;
   }

   @Override
   public final void onClick(View view) {
      for(int i = 0; i < this.settings.rangItems.size(); ++i) {
         this.settings.rangItems.get(i).setBackgroundColor(0);
      }

      this.settings.listHelper.dismiss();
      // selectRang runs before requestPerms so that the request is made for the newly picked rang.
      this.settings.selectRang(this.index);
      this.settings.requestPerms();
   }
}
