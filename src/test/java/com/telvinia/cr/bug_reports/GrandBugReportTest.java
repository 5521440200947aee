/*
 * Tests of the bug report form opened from the game's pause menu, run against a local game server.
 * setUp starts the servers, points the host names at them and signs in, creates and enters a
 * character, so that report requests reach that server. It then starts the game, opens the pause
 * menu through a HUD message, taps the bugs button and confirms a dialog before the form appears.
 * The tests fill the form and check what the server received, the last toast and which views
 * remain. tearDown stops the servers after each test, since each setUp starts them again.
 */
package com.telvinia.cr.bug_reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.GameServers;
import server.Players;

/** Bug reports (job L28) from the game's pause menu, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GrandBugReportTest {

    /**
     * The text must stay at least 50 characters long, since the first test sends it whole and the
     * second cuts it to 49 to fall under the limit.
     */
    private static final String TEXT = "После входа в машину камера застревает под картой и не возвращается";

    /**
     * Set anew in every setUp, so no form state carries from one test to the next.
     */
    private GrandGame game;

    @Before
    public void setUp() throws Exception {
        GameServers.start();
        // The hosts must point at the local servers before the first sign-in call, or the player
        // calls would go elsewhere.
        GameServers.pointHosts();
        String token = Players.signIn("Ivan");
        Players.character(token, "Ivan_Petrov");
        Players.enter(token);
        game = Engine.startGame();
        // The pause menu is opened by a HUD JSON message, the same way the engine opens it.
        Engine.hud("{'method':'pauseMethod','pauseMethod':'open'}");
        tap(game.findViewById(R.id.pause_menu_bugs));
        // The OK button belongs to a dialog shown before the form; the form's views exist only
        // after it is confirmed.
        game.findViewById(R.id.button_ok).performClick();
    }

    @After
    public void tearDown() {
        GameServers.stop();
    }

    /** A client bug with a screenshot uploaded to the image host reaches the server; the screen closes, the pause menu comes back. */
    @Test
    public void bugWithScreenshot() throws Exception {
        game.findViewById(R.id.bugs_rb_client).performClick();
        ((EditText) game.findViewById(R.id.bugs_text)).setText(TEXT);
        game.findViewById(R.id.grand_pin_btn).performClick();
        // The pin button starts a chooser for a result; feeding back RESULT_OK with the content
        // URI plays the gallery's answer.
        ShadowActivity.IntentForResult chooser = shadowOf(game).getNextStartedActivityForResult();
        shadowOf(game).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(screenshot()));
        // The upload runs off the test thread, so the test polls the server until the image
        // arrives before it sends.
        Players.await(() -> !GameServers.images.isEmpty());
        game.findViewById(R.id.grand_send_btn).performClick();
        Players.await(() -> !GameServers.bugs.isEmpty());

        JSONObject bug = GameServers.bugs.get(0);
        assertEquals("Клиент", bug.getString("type"));
        assertEquals(TEXT, bug.getString("text"));
        assertEquals("Ivan", bug.getString("login"));
        // The media link is built from the server URL, "/i/" and the key under which the server
        // stored the upload.
        assertEquals(GameServers.url + "/i/" + GameServers.images.keySet().iterator().next(), bug.getJSONArray("media").getString(0));
        assertEquals("Баг успешно отправлен!", ShadowToast.getTextOfLatestToast());
        // After a successful send the form is removed and the pause menu is shown again.
        assertNull(game.findViewById(R.id.bugs_text));
        assertEquals(View.VISIBLE, game.findViewById(R.id.pause_menu).getVisibility());
    }

    /** Without a type, then with a text under 50 characters: each says so, nothing is sent and the form stays. */
    @Test
    public void typeAndTextChecked() throws Exception {
        ((EditText) game.findViewById(R.id.bugs_text)).setText(TEXT);
        // No radio button has been clicked yet, so the type check fails first.
        game.findViewById(R.id.grand_send_btn).performClick();
        assertEquals("Выбирите тип проблемы.", ShadowToast.getTextOfLatestToast());

        game.findViewById(R.id.bugs_rb_map).performClick();
        ((EditText) game.findViewById(R.id.bugs_text)).setText(TEXT.substring(0, 49));
        game.findViewById(R.id.grand_send_btn).performClick();
        assertEquals("Описание проблемы менее 50 символов.", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the send button enabled, posts nothing to the bug endpoint and
        // keeps the form on screen.
        assertTrue(game.findViewById(R.id.grand_send_btn).isEnabled());
        assertNull(GameServers.last("api/launcher/bugs"));
        assertNotNull(game.findViewById(R.id.bugs_text));
    }

    /** A finger down and up on a pause menu button (they answer touches, not clicks). */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A point at (1, 1) lies inside the button, and the up comes at the same time as the down.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Engine.idle();
    }

    /** A PNG picked from a gallery app's content provider. */
    private Uri screenshot() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 bitmap compressed to PNG gives real image bytes for the upload to read.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://gallery/images/1");
        // Registering the stream makes the content resolver return these bytes when the app opens
        // this URI.
        shadowOf(game.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }
}
