/*
 * Opens the levels page for a card on a job's main page. It disables every button on the page and
 * plays the click animation. It then builds a LevelsPage from the page's type and the card index,
 * stores it on the job's singleton and runs animateFade on its view. Last, it schedules each
 * button to be enabled again after a second. Mining builds its screen with createGameView, and the
 * other jobs use createScreen.
 */
package app.grand.ui2;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.mining.GrandMining;
import com.telvinia.cr.jobs.tesla.GrandTesla;
import com.telvinia.cr.jobs.twix.GrandTwix;

public final class WorkLevelClickListener implements View.OnClickListener {
  public final Animation animation;

  public final int index;

  public final WorkMainPage page;

  public WorkLevelClickListener(WorkMainPage page, Animation animation, int index) {
    this.page = page;
    this.animation = animation;
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    WorkMainPage workMainPage = this.page;
    Animation animation = this.animation;
    int i = this.index;
    // Disabling every button, not just the clicked one, stops another card from opening a second
    // page during the delay.
    for (AppCompatButton button : workMainPage.buttons)
      button.setEnabled(false); 
    workMainPage.host.getActivity().runOnUiThread(() -> view.startAnimation(animation));
    // An unknown type opens nothing, but the buttons are still disabled and enabled again.
    switch (workMainPage.type) {
      case 1:
        GrandTesla tesla = GrandTesla.instance;
        (tesla.carBodyScreen = new LevelsPage(1, i, tesla)).init(tesla.createScreen(R.layout.grand_work_levels, ""));
        GrandWorkUtils.animateFade(tesla.carBodyScreen.view, 0, null);
        break;
      case 0:
        GrandTwix twix = GrandTwix.instance;
        (twix.carBodyScreen = new LevelsPage(0, i, twix)).init(twix.createScreen(R.layout.grand_work_levels, ""));
        GrandWorkUtils.animateFade(twix.carBodyScreen.view, 0, null);
        break;
      case 2:
        GrandMining mining = GrandMining.instance;
        (mining.activeGame = new LevelsPage(2, i, mining))
            .init(mining.createGameView(R.layout.grand_work_levels, -1, ""));
        GrandWorkUtils.animateFade(mining.activeGame.view, 0, null);
        break;
    } 
    // The buttons become usable again after a second.
    for (AppCompatButton button : workMainPage.buttons)
      (new Handler()).postDelayed(new EnableButtonRunnable(button), 1000L); 
  }
}
