/*
 * Handles a tap on the part shown in the car-body assembly game, with all progress kept on the
 * shared CarBodyAssembly. A match advances the game's index and reveals the part on the panel for
 * the current side. It then either loads the next expected part and label or, after the last part,
 * opens the level-up dialog, whose button sends the finish RPC. A mismatch costs one attempt,
 * shows an error notification and refreshes the attempts counter. At zero attempts it opens an
 * error dialog over a newly shown, hidden assembly screen, and the dialog's two buttons either
 * retry or end the game.
 */
package app.tesla.game;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.telvinia.cr.jobs.tesla.GrandTesla;

import java.util.Formatter;
import java.util.Random;

import app.ui.util.GrandWorkUtils;

public final class ElementTapListener implements View.OnClickListener {

    public final CarBodyAssembly game;
    public final AppCompatImageView nextButton;
    public final Activity activity;
    public final Animation shakeAnimation;
    public final View boardView;
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout topPanel;
    public final ConstraintLayout rightPanel;
    public final ConstraintLayout bottomPanel;


    public final GrandTesla tesla;
    public final Random random;

    public ElementTapListener(CarBodyAssembly game, AppCompatImageView nextButton, Activity activity, Animation shakeAnimation, View boardView, ConstraintLayout leftPanel, ConstraintLayout rightPanel, GrandTesla tesla, Random random, ConstraintLayout topPanel, ConstraintLayout bottomPanel) {
        this.game = game;
        this.nextButton = nextButton;
        this.activity = activity;
        this.shakeAnimation = shakeAnimation;
        this.boardView = boardView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.tesla = tesla;
        this.random = random;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
    }

    @Override
    public void onClick(View v) {
        CarBodyAssembly game = this.game;
        ImageView nextButton = this.nextButton;
        Activity activity = this.activity;
        Animation shakeAnimation = this.shakeAnimation;
        View boardView = this.boardView;
        ConstraintLayout leftPanel = this.leftPanel;
        ViewGroup rightPanel = this.rightPanel;
        GrandTesla tesla = this.tesla;
        Random random = this.random;
        ConstraintLayout topPanel = this.topPanel;
        ConstraintLayout bottomPanel = this.bottomPanel;

        // With no attempts left, the tap only removes the listeners from this view and from the
        // next button, so later taps do nothing.
        if (game.attempts <= 0) {
            v.setOnClickListener(null);
            nextButton.setOnClickListener(null);
        } else {
            // The shake plays on every tap made while attempts remain, whether the part is right
            // or wrong.
            activity.runOnUiThread(() -> v.startAnimation(shakeAnimation));
            CarBodyAssembly.CarPart part = game.currentPart;

            // Any wheel counts as the right part when a wheel is expected
            if (part == game.correctPart || (part.name().endsWith("WHEEL") && game.correctPart.name().endsWith("WHEEL"))) {
                // The index is advanced before the completion check, so index equal to
                // partOrder.length means every part is placed; e.g. with 16 parts, the 16th
                // correct tap makes index 16.
                game.index++;
                // The revealed part goes to the panel that matches game.side; any side other than
                // LEFT or RIGHT uses the board view itself.
                final View view = game.side == CarBodyAssembly.Side.LEFT ? leftPanel : (game.side == CarBodyAssembly.Side.RIGHT ? rightPanel : boardView);
                activity.runOnUiThread(new ShowPartRunnable(game, view));

                // Removing the not-success button's listener and this view's listener blocks
                // further taps while the level-up dialog is open; the dialog uses the first reward
                // entry.
                if (game.index == game.partOrder.length) {
                    boardView.findViewById(R.id.not_success_btn).setOnClickListener(null);
                    v.setOnClickListener(null);
                    GrandWorkUtils.showLevelUpDialog(boardView, false, tesla.level, tesla.rewardIds.get(0), tesla.rewardAmounts.get(0), null, new GameFinishRpcListener(game, activity));
                } else {
                    // pickNextPart gets the shared Random, and then the expected part and its
                    // label are read at the new index, so labels needs an entry for every index
                    // below partOrder.length.
                    game.pickNextPart(random);
                    game.correctPart = game.partOrder[game.index];
                    game.trueCompText.setText(game.labels[game.index]);
                    game.trueCompText.setText(game.labels[game.index]);
                    // The car is turned to another side at these steps
                    switch (game.index) {
                        // At index 5 the view moves from the top panel to the left, at 9 from the
                        // left to the bottom, and at 13 from the bottom to the right; other
                        // indices keep the current side.
                        case 5:
                            game.side = CarBodyAssembly.Side.LEFT;
                            game.changeSide(topPanel, leftPanel);
                            break;
                        case 9:
                            game.side = CarBodyAssembly.Side.OTHER;
                            game.changeSide(leftPanel, bottomPanel);
                            break;
                        case 13:
                            game.side = CarBodyAssembly.Side.RIGHT;
                            game.changeSide(bottomPanel, rightPanel);
                            // For the right side, both the current-component view and the right
                            // panel are mirrored by a 180-degree Y rotation.
                            boardView.findViewById(R.id.current_component).setRotationY(180.0f);
                            rightPanel.setRotationY(180.0f);
                            break;
                    }
                }

            } else {
                // The counter reads out of three, so a miss made at 3 attempts leaves 2 and shows
                // 2 / 3.
                game.attempts--;
                GrandHud.instance.notifications.showWithErrorIcon(2, "Ошибка! Неверный элемент кузова");

                if (game.attempts > -1)
                    ((AppCompatTextView) game.rootView.findViewById(R.id.attempts)).setText(Html.fromHtml(new Formatter().format("Попытки<br/><b><font color='#FFFFFF'>%d</font> / 3</b>", game.attempts).toString(), Html.FROM_HTML_MODE_LEGACY));

                // Out of attempts: the assembly screen that showCarBodyAssembly puts into
                // carBodyGame is hidden behind the error dialog. The first dialog listener reveals
                // it as a retry, and the second ends the game through an RPC.
                if (game.attempts <= 0) {
                    GrandTesla tesla1 = GrandTesla.instance;
                    final Activity activity1 = tesla1.activity;
                    tesla1.showCarBodyAssembly();
                    CarBodyAssembly resultGame = tesla1.carBodyGame;
                    resultGame.rootView.setVisibility(View.GONE);
                    GrandWorkUtils.showErrorDialog(game.rootView, activity1.getString(R.string.tesla_game_error_0), new GameEndClickListener2(game, resultGame, activity1), new GameEndRpcListener(game, resultGame, activity1));
                }
            }

        }
    }
}
