/*
 * Starts the mini-game picked on a levels page. On click it removes itself from the button, plays
 * the click animation, removes the job's main screen and opens the game chosen by the page's type
 * (0 twix, 1 tesla, 2 mining) and index (0 to 2). An unknown type returns before anything is
 * removed. An unknown index returns after the main screen has already been removed, so no game is
 * opened.
 */
package app.grand.ui2;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;
import app.tesla.game.FixingBodyParts;
import app.tesla.game.GameEndListener;
import app.twix.click.ExitGameOnAnimationEndListener;
import app.twix.click.FinishGameAnimationListener;
import app.twix.chocolate.FirstChocolateGame;
import app.twix.combine.TwixCombineGame;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.mining.GrandMining;
import com.telvinia.cr.jobs.tesla.GrandTesla;
import com.telvinia.cr.jobs.twix.GrandTwix;

import java.util.Objects;

public final class WorkCardClickListener implements View.OnClickListener {
  public final Activity activity;

  public final Animation animation;

  public final LevelsPage page;

  public WorkCardClickListener(LevelsPage page, Activity activity, Animation animation) {
    this.page = page;
    this.activity = activity;
    this.animation = animation;
  }

  @Override
  public final void onClick(View view) {
    LevelsPage levelsPage = this.page;
    Activity activity = this.activity;
    Animation animation = this.animation;
    Objects.requireNonNull(levelsPage);
    // Clearing the listener first stops a second tap from starting the game twice, and nothing
    // here gives the button a listener back.
    view.setOnClickListener(null);
    activity.runOnUiThread(() -> view.startAnimation(animation));
    // Type 0 leaves the switch and falls through to the twix code below, while the tesla and
    // mining cases return.
    switch (levelsPage.type) {
      default:
        return;
      case 2:
        GrandMining mining = GrandMining.instance;
        HudUtils.removeViewFromParent(mining.mainLayout.view);
        // Mining games: 0 ore mining, 1 sorting, 2 shipment.
        switch (levelsPage.index) {
          default:
            return;
          case 2:
            mining.startShipment();
            return;
          case 1:
            mining.startSorting();
            return;
          case 0:
            break;
        } 
        mining.startOreMining();
        return;
      case 1:
        GrandTesla tesla = GrandTesla.instance;
        HudUtils.removeViewFromParent(tesla.workMainScreen.view);
        // Tesla games: 0 car body assembly, 1 body-part fixing (built here), 2 speed test.
        switch (levelsPage.index) {
          default:
            return;
          case 2:
            tesla.showSpeedTestGame();
            return;
          case 1:
            (tesla.gameRewards = new FixingBodyParts())
                .init(tesla.createScreen(R.layout.grand_tesla_fixing_body_parts,
                tesla.activity.getString(R.string.tesla_fixing_body_parts_desc)));
            // The fixing game is stored in gameRewards before this call, and its root view is
            // handed to animateFade with a GameEndListener for the tesla job.
            GrandWorkUtils.animateFade(tesla.gameRewards.rootView, 0, new GameEndListener(tesla));
            return;
          case 0:
            break;
        } 
        tesla.showCarBodyAssembly();
        return;
      case 0:
        break;
    } 
    // Only type 0 reaches this point.
    GrandTwix twix = GrandTwix.instance;
    HudUtils.removeViewFromParent(twix.workMainScreen.view);
    // Twix games: 0 cookie making (stored in statsScreen), 1 condensed milk, 2 first chocolate
    // game (stored in gameScreen).
    switch (levelsPage.index) {
      default:
        return;
      case 2:
        (twix.gameScreen = new FirstChocolateGame())
            .init(twix.createScreen(R.layout.grand_twix_first_chocolate_game,
            twix.activity.getResources().getString(R.string.twix_card_desc_2)));
        GrandWorkUtils.animateFade(twix.gameScreen.rootView, 0, new ExitGameOnAnimationEndListener(twix));
        return;
      case 1:
        twix.showCondensedMilkGame();
        return;
      case 0:
        break;
    } 
    (twix.statsScreen = new TwixCombineGame())
        .init(twix.createScreen(R.layout.grand_twix_making_cookie_game,
        twix.activity.getResources().getString(R.string.twix_making_cookie_game_game_desc)));
    GrandWorkUtils.animateFade(twix.statsScreen.rootView, 0, new FinishGameAnimationListener(twix));
  }
}
