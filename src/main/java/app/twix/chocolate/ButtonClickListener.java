/*
 * Handles the button that ends the first chocolate game. It plays the click animation, unhooks the
 * button, asks GrandTwix to show the second game and hides that screen behind a level-up dialog.
 * The dialog uses the level and reward slot 2 from rewardIds and rewardAmounts. Its two choices
 * get a ChocolateRetryClickListener and a ChocolateEndClickListener, which share the same first
 * game, root view, second game, activity and animation.
 */
package app.twix.chocolate;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.jobs.twix.GrandTwix;

public final class ButtonClickListener implements View.OnClickListener {

    public final FirstChocolateGame firstGame;
    public final Activity activity;
    public final Animation animation;
    public final AppCompatButton button;
    public final GrandTwix game;
    public final View rootView;

    public ButtonClickListener(FirstChocolateGame firstChocolateGame, Activity activity, Animation animation, AppCompatButton appCompatButton, GrandTwix grandTwix, View view) {
        this.firstGame = firstChocolateGame;
        this.activity = activity;
        this.animation = animation;
        this.button = appCompatButton;
        this.game = grandTwix;
        this.rootView = view;
    }

    @Override
    public final void onClick(View view2) {
        FirstChocolateGame firstChocolateGame = this.firstGame;
        Activity activity2 = this.activity;
        Animation animation = this.animation;
        AppCompatButton materialButton = this.button;
        GrandTwix grandTwix = this.game;
        View view3 = this.rootView;
        activity2.runOnUiThread(() -> view2.startAnimation(animation));
        // Clearing the listener before opening the dialog keeps a quick second tap from opening
        // another one.
        materialButton.setOnClickListener((View.OnClickListener) null);
        grandTwix.showSecondGame();
        SecondChocolateGame secondChocolateGame = grandTwix.secondGame;
        // The retry choice makes the view visible again.
        secondChocolateGame.view.setVisibility(View.GONE);
        GrandWorkUtils.showLevelUpDialog(view3, true, grandTwix.level, grandTwix.rewardIds.get(2).intValue(), grandTwix.rewardAmounts.get(2).intValue(), new ChocolateRetryClickListener(firstChocolateGame, view3, secondChocolateGame, activity2, animation), new ChocolateEndClickListener(firstChocolateGame, view3, activity2, animation, secondChocolateGame));
    }
}
