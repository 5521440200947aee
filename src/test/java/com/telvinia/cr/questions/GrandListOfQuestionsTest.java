/*
 * Exercises support tickets opened from the pause menu, with the local GameServers and a socket.io
 * realtime channel. setUp signs in a player, creates and enters a character, opens the pause menu,
 * taps the support entry and waits until the ticket list has been requested. ask() creates a
 * ticket through the form and returns its id once the chat is open. The tests then check
 * GameServers.tickets, the chat and list RecyclerViews and the answer notification. Network work
 * is asynchronous, so each check that depends on it waits with Players.await. tearDown disconnects
 * the notification socket before stopping the servers, so no connection carries over to the next
 * test.
 */
package com.telvinia.cr.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.questions.network.QuestionsNotificationController;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServers;
import server.Players;
import server.Realtime;

/** Support tickets (job L29) from the game's pause menu, over socket.io against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GrandListOfQuestionsTest {

    private GrandGame game;

    @Before
    public void setUp() throws Exception {
        GameServers.start();
        GameServers.pointHosts();
        // The account signs in, creates Ivan_Petrov and enters with it, so tickets carry that
        // character's name.
        String token = Players.signIn("Ivan");
        Players.character(token, "Ivan_Petrov");
        Players.enter(token);
        game = Engine.startGame();
        Engine.hud("{'method':'pauseMethod','pauseMethod':'open'}");
        tap(game.findViewById(R.id.pause_menu_support));
        // Waits for the support_tickets request, so the list screen is loaded before a test
        // starts.
        Players.await(() -> GameServers.last("support_tickets") != null);
    }

    @After
    public void tearDown() {
        // The socket is static, so it is disconnected here to keep one test's connection out of
        // the next.
        QuestionsNotificationController.disconnectSocket();
        GameServers.stop();
    }

    /** A new ticket reaches the support and its chat opens; the support's answer shows in it, and the player's reply reaches the support. */
    @Test
    public void askAnswerAndReply() throws Exception {
        int id = ask("Не запускается клиент после обновления");
        Map<String, Object> ticket = GameServers.tickets.get(id);
        assertEquals("Ivan_Petrov", ticket.get("user_name"));
        // The ticket records game server 1.
        assertEquals(1, ticket.get("server"));
        assertEquals("обращение #" + id, text(R.id.questions_chat_header));
        RecyclerView chat = game.findViewById(R.id.questions_chat_recycler);
        // The opened chat first shows only the question as one message.
        Players.await(() -> chat.getAdapter().getItemCount() == 1);

        Realtime.answer(id, "Переустановите клиент");
        Players.await(() -> chat.getAdapter().getItemCount() == 2);
        // The answer from the realtime channel is added as the second message, in the admin
        // message view.
        assertEquals("Переустановите клиент", ((TextView) chat.getChildAt(1).findViewById(R.id.questions_chat_adm_msg)).getText().toString());

        ((EditText) game.findViewById(R.id.questions_chat_et)).setText("Помогло, спасибо");
        game.findViewById(R.id.questions_chat_send).performClick();
        // The player's reply is stored as the third message of the ticket.
        Players.await(() -> messages(id).size() == 3);
        assertEquals("Помогло, спасибо", messages(id).get(2).get("message"));
        // A player's reply moves the ticket to REVIEW.
        assertEquals(Realtime.REVIEW, ticket.get("status"));
        assertEquals(3, chat.getAdapter().getItemCount());
    }

    /** The list shows the player's tickets and opens their chats; an answer while no chat is open comes as a notification that opens the chat. */
    @Test
    public void listAndAnswerNotification() throws Exception {
        int id = ask("Пропал транспорт из гаража");
        game.findViewById(R.id.question_chat_back).performClick();
        RecyclerView list = game.findViewById(R.id.questions_recycler);
        Players.await(() -> list.getAdapter().getItemCount() == 1);
        // A list row shows the id as "# " followed by the number, with the status text "открыто".
        assertEquals("# " + id, ((TextView) list.getChildAt(0).findViewById(R.id.question_item_number)).getText().toString());
        assertEquals("открыто", ((TextView) list.getChildAt(0).findViewById(R.id.question_item_status)).getText().toString());
        list.getChildAt(0).findViewById(R.id.question_item_go).performClick();
        RecyclerView history = game.findViewById(R.id.questions_chat_recycler);
        Players.await(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("обращение #" + id, text(R.id.questions_chat_header));
        // Walks up from the list to the view directly under hud_content, which is the whole list
        // screen, hidden while the chat is open.
        View screen = list;
        while (((View) screen.getParent()).getId() != R.id.hud_content) screen = (View) screen.getParent();
        assertEquals(View.GONE, screen.getVisibility());
        game.findViewById(R.id.question_chat_back).performClick();
        Engine.idle();
        assertEquals(View.VISIBLE, screen.getVisibility());
        // the list's socket was closed with the chat: the list opened again connects it and joins
        game.findViewById(R.id.questions_back).performClick();
        Engine.idle();
        // Counts the join calls made so far, so the wait below passes only when reopening the list
        // joins again.
        long joined = joins();
        tap(game.findViewById(R.id.pause_menu_support));
        Players.await(() -> joins() > joined);

        Realtime.answer(id, "Транспорт возвращён");
        View notification = game.findViewById(R.id.questions_notification);
        // The answer arrives while no chat is open, so it shows as a notification whose title
        // carries the ticket id.
        Players.await(() -> text(R.id.question_notification_title).equals("ПРИШЕЛ ОТВЕТ НА ОБРАЩЕНИЕ #" + id));
        notification.performClick();
        RecyclerView chat = game.findViewById(R.id.questions_chat_recycler);
        // Clicking the notification opens that ticket's chat with both messages.
        Players.await(() -> chat.getAdapter().getItemCount() == 2);
        assertEquals("Транспорт возвращён", ((TextView) chat.getChildAt(1).findViewById(R.id.questions_chat_adm_msg)).getText().toString());
    }

    /** Closing a ticket's chat drops the socket: another ticket from the list still open reaches the support. */
    @Test
    public void aSecondTicketAfterTheFirstChatIsClosed() throws Exception {
        int first = ask("Пропал транспорт из гаража");
        game.findViewById(R.id.question_chat_back).performClick();
        Engine.idle();

        // The second ticket gets a new id, so the request went through after the first chat's
        // socket was closed.
        assertNotEquals(first, ask("Не приходит зарплата"));
    }

    /** Opens a new ticket from the list with that question; returns its id once its chat is open. */
    private int ask(String question) throws Exception {
        // The ticket count before creating gives the wait below a point to compare against.
        int asked = GameServers.tickets.size();
        game.findViewById(R.id.questions_new).performClick();
        ((EditText) game.findViewById(R.id.question_msg)).setText(question);
        game.findViewById(R.id.questions_new_create).performClick();
        // Waits for both the new ticket on the server and the open chat, because either can come
        // first.
        Players.await(() -> GameServers.tickets.size() > asked && game.findViewById(R.id.questions_chat_header) != null);
        // The new-ticket form is gone once the chat opens.
        assertNull(game.findViewById(R.id.question_msg));
        // The newest ticket is taken as the one with the largest id.
        int id = Collections.max(GameServers.tickets.keySet());
        assertEquals(question, messages(id).get(0).get("message"));
        return id;
    }

    private static long joins() {
        // Counts the recorded server calls whose path is "join".
        return GameServers.calls().stream().filter(call -> call.path.equals("join")).count();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> messages(int id) {
        return (List<Map<String, Object>>) GameServers.tickets.get(id).get("messages");
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** A finger down and up on a pause menu button (they answer touches, not clicks). */
    private static void tap(View view) {
        // Both events use the current uptime, and Engine.idle then runs the main looper so the
        // touch handlers' work is done before the caller goes on.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Engine.idle();
    }
}
