package com.telvinia.launcher.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.questions.network.QuestionsNotificationController;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.GameServers;

/** Push messages (job L30): each message type becomes its notification. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageReceiverTest {

    @Before
    public void setUp() {
        // No game screen has made a questions controller
        QuestionsNotificationController.instance = null;
    }

    /** A support answer while no game runs: a notification naming the ticket. */
    @Test
    public void supportAnswer() {
        receive("type", "support_message_notification", "ticket_id", "7");

        View shown = shown();
        assertEquals("Ответ от техподдержки", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("Для Вас новое сообщение по обращению #7", ((TextView) shown.findViewById(R.id.message)).getText().toString());
        assertNotNull(manager().getNotificationChannel("web_app_channel"));
    }

    @After
    public void tearDown() {
        QuestionsNotificationController.disconnectSocket();
        GameServers.stop();
    }

    /** A support answer while the game runs (its pause menu opened once): the game's own notification names the ticket, the system shows none. */
    @Test
    public void supportAnswerInTheGame() throws Exception {
        GameServers.start();
        GameServers.pointHosts();
        GrandGame game = Engine.startGame();
        Engine.hud("{'method':'pauseMethod','pauseMethod':'open'}");
        game.findViewById(R.id.pause_exit_btn).performClick();
        receive("type", "support_message_notification", "ticket_id", "7");
        Engine.idle();

        assertEquals("ПРИШЕЛ ОТВЕТ НА ОБРАЩЕНИЕ #7", ((TextView) game.findViewById(R.id.question_notification_title)).getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.questions_notification).getVisibility());
        assertTrue(shadowOf(manager()).getAllNotifications().isEmpty());
    }

    /** An admin answer: a notification naming the game server. */
    @Test
    public void adminAnswer() {
        receive("type", "admin_message_notification", "ticket_id", "9", "server", "2", "character_name", "Ivan_Petrov");

        View shown = shown();
        assertEquals("Ответ от администрации", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("Для Вас новое сообщение на сервере #2", ((TextView) shown.findViewById(R.id.message)).getText().toString());
    }

    /** A message of another type shows nothing; a plain one shows its title and text. */
    @Test
    public void otherAndPlainMessages() {
        receive("type", "promo", "title", "Акция");
        assertEquals(0, shadowOf(manager()).getAllNotifications().size());

        receive("title", "Акция", "message", "Двойной опыт в выходные");
        View shown = shown();
        assertEquals("Акция", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("Двойной опыт в выходные", ((TextView) shown.findViewById(R.id.message)).getText().toString());
    }

    /** A message with only a notification part: its title and body. */
    @Test
    public void notificationPart() {
        receive("gcm.notification.title", "Обновление", "gcm.notification.body", "Вышла версия 1.58");

        Notification notification = shadowOf(manager()).getNotification(0);
        assertEquals("Обновление", shadowOf(notification).getContentTitle().toString());
        assertEquals("Вышла версия 1.58", shadowOf(notification).getContentText().toString());
    }

    /** The message as the Firebase service hands it to the receiver: a MESSAGING_EVENT intent's extras. */
    private static void receive(String... keysAndValues) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < keysAndValues.length; i += 2) intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        Robolectric.buildService(FirebaseMessageReceiver.class, intent).create().startCommand(0, 1);
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The custom view of the one notification shown. */
    private static View shown() {
        Notification notification = shadowOf(manager()).getNotification(0);
        return notification.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
    }
}
