/*
 * Checks how the HUD's notification container reacts to engine commands that show and close
 * notifications. Each test starts a game and sends commands through Engine.command. It moves the
 * clock with play(), then counts or reads the container's children. Frames are paused in setUp, so
 * the only time that passes is what play() advances, and removals that run on animations or
 * countdowns finish only inside those calls.
 */
package com.telvinia.cr.notifications;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** The HUD's notifications, shown by the engine's grandNotifications commands. */
@RunWith(RobolectricTestRunner.class)
public class GrandNotificationTest {

    /** A notification's countdown runs on frames; they come only as the test moves the clock. */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void theButtonOfANotificationIsReportedAndClosesIt() {
        GrandGame game = Engine.startGame();
        // The first number, 4, is the notification's id here; the assertion on the click RPC below
        // reads it back.
        Engine.command("grandNotifications_showWithButton", 4, 10, "Вам предложили обмен", "Принять");
        ViewGroup container = game.findViewById(R.id.notification_container);
        TextView button = container.getChildAt(0).findViewById(R.id.notification_button);
        assertEquals("Принять", button.getText().toString());

        button.performClick();
        // The removal runs on frames, so the child count is checked only after a second of frames
        // has played.
        play(1000);

        // The click reports the same id the show command used, which lets the engine tell which
        // notification's button was pressed.
        assertEquals(4, Engine.lastRpc("grandNotifications_clickButton").readInt());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aFourthNotificationPushesTheOldestOut() {
        GrandGame game = Engine.startGame();
        // Four notifications are shown one after another; the assertions below expect only three
        // to stay, with the first-shown one gone.
        for (int i = 1; i <= 4; i++) Engine.command("grandNotifications_showWithErrorIcon", 5, "Ошибка " + i);
        play(1000);

        ViewGroup container = game.findViewById(R.id.notification_container);
        assertEquals(3, container.getChildCount());
        // Child 0 is now the oldest one left, "Ошибка 2", so the container keeps notifications in
        // the order they were shown.
        assertEquals("Ошибка 2", ((TextView) container.getChildAt(0).findViewById(R.id.notification_text)).getText().toString());
    }

    @Test
    public void theEngineClosesANotificationById() {
        GrandGame game = Engine.startGame();
        Engine.command("grandNotifications_showWithButton", 8, 10, "Такси ждёт", "Сесть");
        // Closed before any frame has run; the test expects nothing left after a second of frames,
        // so a close that comes before the show animation still removes the view.
        Engine.command("grandNotifications_close", 8);
        play(1000);
        assertEquals(0, ((ViewGroup) game.findViewById(R.id.notification_container)).getChildCount());
    }

    @Test
    public void aNotificationLeavesWhenItsTimeIsUp() {
        GrandGame game = Engine.startGame();
        Engine.command("grandNotifications_showWithSuccessfullyIcon", 2, "Сохранено");
        ViewGroup container = game.findViewById(R.id.notification_container);
        // After 1.5 s it is still shown.
        play(1500);
        assertEquals(1, container.getChildCount());
        // This brings the total to 6.5 s, by which time the countdown has run out and the view is
        // removed.
        play(5000);
        assertEquals(0, container.getChildCount());
    }

    /** Moves the clock frame by frame, so animations run to their end. */
    private static void play(long millis) {
        // Each step moves the main looper 20 ms, so 1000 ms becomes 50 steps. Because the
        // choreographer is paused, frame callbacks fire only as the clock moves, and small steps
        // let each animation frame run in turn.
        for (long t = 0; t < millis; t += 20) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }
}
