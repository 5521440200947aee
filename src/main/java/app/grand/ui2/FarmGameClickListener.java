/*
 * Runs a five-step tap game on the farm screen: while the game view is inflated, each click shows
 * the next progress image, and the click after the fifth image closes the game and sends the
 * finish event.
 */
package app.grand.ui2;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.util2.HudUtils;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.GrandFarm;
import com.nvidia.devtech.NvEventQueueActivity;

public final class FarmGameClickListener implements View.OnClickListener {
  public final GrandFarm farm;

  public FarmGameClickListener(GrandFarm farm) {
    this.farm = farm;
  }

  @Override
  public final void onClick(View view) {
    GrandFarm grandFarm = this.farm;
    if (grandFarm.gameInflated) {
      // Counter values 0 to 4 index the five images below, so the array is never read past its
      // end; once the counter reaches 5, the next click takes this branch.
      if (grandFarm.gameCounter > 4) {
        NvEventQueueActivity.setAntiPause(false);
        HudUtils.removeViewFromParent(grandFarm.rootView);
        // Clearing rootView and gameInflated makes any later click do nothing.
        this.farm.rootView = null;
        this.farm.gameInflated = false;
        GrandWorkUtils.sendEvent("grandFarm_gameFinish");
      } else {
        AppCompatImageView appCompatImageView = grandFarm.gameProgress;
        Context context = grandFarm.rootView.getContext();
        // Example: counter 2 shows farm_game60 and is then raised to 3.
        int drawableId = (new int[] { R.drawable.farm_game20, R.drawable.farm_game40, R.drawable.farm_game60,
            R.drawable.farm_game80, R.drawable.farm_game100 })[this.farm.gameCounter];
        appCompatImageView.setImageDrawable(context.getDrawable(drawableId));
        this.farm.gameProgress.setVisibility(View.VISIBLE);
        this.farm.gameCounter++;
      } 
    } 
  }
}
