/*
 * Covers player complaints, both from the launcher's character selector and from the in-game user
 * menu, against the local GameServers. setUp signs in two accounts, each with a character, and
 * keeps their tokens. select() enters the first one and builds the selector activity. The tests
 * fill the complaint form and pick a screenshot through a faked activity result, whose image comes
 * from a content URI registered with the shadow content resolver. They then wait with
 * Players.await for the upload and the create request and check the stored complaints, the toasts
 * and the list. complain() posts complaints straight to the API, so list, answer and paging tests
 * start from known data.
 */
package com.telvinia.cr.report;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;
import com.telvinia.launcher.activities.CharacterSelectorMenuActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.GameServers;
import server.Players;

/** Complaints (job L27) from the launcher's character selector and the game's user menu, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GrandReportsMainTest {

    /**
     * Built by select(), so it is null in tests that do not call it.
     */
    private CharacterSelectorMenuActivity activity;
    /**
     * The first player's sign-in token.
     */
    private String me;
    /**
     * The id returned for Ivan_Petrov, used to reach that character's record in
     * GameServers.characters.
     */
    private int mine;
    /**
     * The second player's token, used to file complaints against the first player.
     */
    private String other;

    @Before
    public void setUp() throws Exception {
        GameServers.start();
        GameServers.pointHosts();
        me = Players.signIn("Ivan");
        mine = Players.character(me, "Ivan_Petrov");
        other = Players.signIn("Oleg");
        Players.character(other, "Oleg_Sidorov");
    }

    /** The character selector as the launcher shows it to the player. */
    private void select() throws Exception {
        // The player enters before the activity is built, so the selector loads with the signed-in
        // player's characters.
        Players.enter(me);
        // setup() takes the activity through create, start and resume, so its views can be used at
        // once.
        activity = Robolectric.buildActivity(CharacterSelectorMenuActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        GameServers.stop();
    }

    /** The list opens from the complaints button; a new complaint with a screenshot reaches the server and then shows in the list. */
    @Test
    public void complaintWithScreenshot() throws Exception {
        select();
        activity.findViewById(R.id.complaints_button).performClick();
        Players.await(() -> GameServers.last("api/launcher/complaints") != null);
        RecyclerView list = activity.findViewById(R.id.reports_recycler);
        // The list starts empty, because no complaints exist yet.
        assertEquals(0, list.getAdapter().getItemCount());

        activity.findViewById(R.id.reports_new).performClick();
        ((EditText) activity.findViewById(R.id.report_model_nick)).setText("Oleg_Sidorov");
        ((EditText) activity.findViewById(R.id.report_model_rules)).setText("2.4");
        ((EditText) activity.findViewById(R.id.report_model_msg)).setText("Убил меня в зелёной зоне");
        activity.findViewById(R.id.report_modal_pick).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result with request code 2022, and that code has to match
        // when the result comes back.
        assertEquals(2022, chooser.requestCode);
        // Returns the registered URI as the picked image, which starts the upload.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(screenshot()));
        Players.await(() -> !GameServers.images.isEmpty());
        // Once the upload is stored, the form reports one chosen file.
        assertEquals("Выбран(-о) 1 файл(-а)", ((TextView) activity.findViewById(R.id.report_modal_screenshots)).getText().toString());

        activity.findViewById(R.id.report_modal_save).performClick();
        Players.await(() -> GameServers.last("api/launcher/complaints/create") != null);
        JSONObject sent = GameServers.last("api/launcher/complaints/create").body;
        assertEquals("Oleg_Sidorov", sent.getString("to_name"));
        assertEquals(1, sent.getInt("server"));
        // The image link sent is GameServers.url + "/i/" + the key under which the upload was
        // stored.
        assertEquals(GameServers.url + "/i/" + GameServers.images.keySet().iterator().next(), sent.getJSONArray("images").getString(0));
        assertEquals("Жалоба успешно создана!", ShadowToast.getTextOfLatestToast());
        // The form is gone after a successful create.
        assertNull(activity.findViewById(R.id.report_model_nick));

        activity.findViewById(R.id.reports_tab_from).performClick();
        Players.await(() -> list.getAdapter().getItemCount() == 1);
        // The row's id label is "#" followed by the stored complaint's id, with status "Создан".
        assertEquals("#" + GameServers.complaints.get(0).getInt("id"), ((TextView) list.getChildAt(0).findViewById(R.id.report_item_id)).getText().toString());
        assertEquals("Создан", ((TextView) list.getChildAt(0).findViewById(R.id.report_item_status)).getText().toString());
    }

    /** In the game, from the user menu: a complaint with a screenshot picked through the game screen reaches the server. */
    @Test
    public void complaintFromTheGame() throws Exception {
        Players.enter(me);
        GrandGame game = Engine.startGame();
        game.findViewById(R.id.hud_button_menu).performClick();
        game.findViewById(R.id.um_item_reports).performClick();
        Engine.idle();
        Players.await(() -> GameServers.last("api/launcher/complaints") != null);
        game.findViewById(R.id.reports_new).performClick();
        ((EditText) game.findViewById(R.id.report_model_nick)).setText("Oleg_Sidorov");
        ((EditText) game.findViewById(R.id.report_model_rules)).setText("2.4");
        ((EditText) game.findViewById(R.id.report_model_msg)).setText("Таранит на парковке");
        game.findViewById(R.id.report_modal_pick).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(game).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://gallery/images/2");
        // The stream is registered on the game's own content resolver, which is the one this flow
        // reads from.
        shadowOf(game.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        shadowOf(game).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Players.await(() -> !GameServers.images.isEmpty());
        game.findViewById(R.id.report_modal_save).performClick();
        // Here the test waits for the stored complaint, not for the request, and then reads its
        // text and images.
        Players.await(() -> !GameServers.complaints.isEmpty());

        JSONObject complaint = GameServers.complaints.get(0);
        assertEquals("Таранит на парковке", complaint.getString("text"));
        assertEquals(1, complaint.getJSONArray("images").length());
        assertEquals("Жалоба успешно создана!", ShadowToast.getTextOfLatestToast());
        assertNull(game.findViewById(R.id.report_model_nick));
    }

    /** From a banned character's slot; a complaint without a name: the server answers "name", the message says so and the form stays. */
    @Test
    public void complaintWithoutName() throws Exception {
        // banInfo is put on the player's character before the selector is built, so the slot loads
        // with it.
        GameServers.characters.get(mine).put("banInfo", new JSONObject().put("banAdmin", "Admin_One").put("banReason", "DM").put("banTime", 2_000_000_000));
        select();
        long now = SystemClock.uptimeMillis();
        View slot = activity.findViewById(R.id.create_character_back1);
        // The slot answers touches, so a down and up pair is sent instead of a click.
        slot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        activity.findViewById(R.id.reports_new).performClick();
        ((EditText) activity.findViewById(R.id.report_model_rules)).setText("2.4");
        ((EditText) activity.findViewById(R.id.report_model_msg)).setText("Убил меня в зелёной зоне");
        activity.findViewById(R.id.report_modal_save).performClick();
        Players.await(() -> GameServers.last("api/launcher/complaints/create") != null);

        // The form sends an empty to_name when no name was entered.
        assertEquals("", GameServers.last("api/launcher/complaints/create").body.getString("to_name"));
        assertEquals("Ник-нейм отсутствует на сервере", ShadowToast.getTextOfLatestToast());
        // The server refused the complaint, so nothing is stored and the form stays open.
        assertTrue(GameServers.complaints.isEmpty());
        assertNotNull(activity.findViewById(R.id.report_model_nick));
    }

    /** A complaint against the player with the admin's answer: the player reads it and comments. */
    @Test
    public void answerAndComment() throws Exception {
        // Oleg files against Ivan, and the stored complaint then gets status 2, an admin name and
        // an answer, as if it had been reviewed.
        complain(other, "Ivan_Petrov");
        GameServers.complaints.get(0).put("status", 2).put("admin_name", "Admin_One").put("answer", "Нарушения нет");
        select();
        activity.findViewById(R.id.complaints_button).performClick();
        activity.findViewById(R.id.reports_tab_to).performClick();
        RecyclerView list = activity.findViewById(R.id.reports_recycler);
        Players.await(() -> list.getAdapter().getItemCount() == 1);
        list.getChildAt(0).performClick();
        // the list's copy shows until the whole complaint comes
        assertEquals("Помеха", text(R.id.report_model_text));
        int id = GameServers.complaints.get(0).getInt("id");
        // Waits for the single-complaint request, whose answer replaces the list's copy.
        Players.await(() -> GameServers.last("api/launcher/complaints/" + id) != null);

        assertEquals("ЗАКЛЮЧЕНИЕ ОТ Admin_One", text(R.id.report_modal_adm_comment_title));
        assertEquals("Нарушения нет", text(R.id.report_modal_adm_comment_text));
        assertEquals("Рассмотрен", text(R.id.report_model_status));
        // The comment form is shown for a reviewed complaint that has no comment yet.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.report_modal_create_container).getVisibility());
        ((EditText) activity.findViewById(R.id.report_modal_comment)).setText("Я не стрелял");
        activity.findViewById(R.id.report_modal_send).performClick();
        Players.await(() -> GameServers.last("api/launcher/complaints/comment") != null);

        JSONObject sent = GameServers.last("api/launcher/complaints/comment").body;
        assertEquals(id, sent.getInt("complaint_id"));
        assertEquals("Я не стрелял", sent.getString("text"));
        assertEquals("Я не стрелял", GameServers.complaints.get(0).getString("comment"));
        assertEquals("Я не стрелял", text(R.id.report_modal_comments_msg));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.report_modal_comments_container).getVisibility());
        // After sending, the comment shows in its own container and the form is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.report_modal_create_container).getVisibility());
    }

    /** The list asks for a page at a time as it is scrolled to its end, of the chosen status. */
    @Test
    public void pagesAndStatuses() throws Exception {
        // Twelve complaints against Ivan and one by him.
        for (int i = 0; i < 12; i++) complain(other, "Ivan_Petrov");
        complain(me, "Oleg_Sidorov");
        select();
        activity.findViewById(R.id.complaints_button).performClick();
        RecyclerView list = activity.findViewById(R.id.reports_recycler);
        // The first page holds at least 10 rows; scrolling past the end asks for page 2, and the
        // list reaches 13.
        Players.await(() -> list.getAdapter().getItemCount() >= 10);
        list.scrollBy(0, 100_000);
        Players.await(() -> list.getAdapter().getItemCount() == 13);

        assertEquals(2, GameServers.last("api/launcher/complaints").body.getInt("page"));
        // The default tab asks with status 5, and the "from" tab with status 3, which returns only
        // the complaint Ivan filed, the thirteenth stored.
        assertEquals(5, GameServers.last("api/launcher/complaints").body.getInt("status"));
        activity.findViewById(R.id.reports_tab_from).performClick();
        Players.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(3, GameServers.last("api/launcher/complaints").body.getInt("status"));
        assertEquals("#" + GameServers.complaints.get(12).getInt("id"), ((TextView) list.getChildAt(0).findViewById(R.id.report_item_id)).getText().toString());
    }

    /** A complaint filed on game server 1 by the player of the token. */
    private static void complain(String token, String against) throws Exception {
        // Posted straight to the create endpoint with the token, and with a fixed image link, so
        // no form or upload is involved.
        Players.post("api/launcher/complaints/create", new JSONObject().put("server", 1).put("to_name", against).put("text", "Помеха")
                .put("rules", "1.1").put("images", new JSONArray().put(GameServers.url + "/i/1.png")).put("token", token));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A PNG picked from a gallery app's content provider. */
    private Uri screenshot() {
        Uri uri = Uri.parse("content://gallery/images/1");
        // The shadow resolver returns these bytes when the URI is opened.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png()));
        return uri;
    }

    private static byte[] png() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 bitmap compressed as PNG gives a small valid image; PNG is lossless, so the
        // quality value of 100 does not matter.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }
}
