/*
 * Drives the chat through HUD JSON messages and clicks. Lines from the engine appear as rows in
 * the chat layout. A typed line goes out as a chat_sendMessage RPC carrying a type and the text.
 * The Engine helper runs the UI queue after each message.
 */
package com.telvinia.cr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvinia.cr.Engine.Rpc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game chat: lines from the engine, lines typed by the player. */
@RunWith(RobolectricTestRunner.class)
public class GrandChatTest {

    @Test
    public void chatShowsTheEnginesLinesAndSendsTypedOnes() {
        GrandGame game = Engine.startGame();
        Engine.hud("{'method':'openChat'}");
        // A player line is shown as nick, colon, message; an info line as the message alone.
        Engine.hud("{'method':'addChatMessage','message':'Привет','nick':'Ivan_Petrov','color':16777215,'nickColor':16711680}");
        Engine.hud("{'method':'addChatInfoMessage','message':'Сервер перезапустится','color':65280}");
        LinearLayout lines = game.findViewById(R.id.chat_layout);
        assertEquals(2, lines.getChildCount());
        assertEquals("Ivan_Petrov: Привет", line(lines, 0));
        assertEquals("Сервер перезапустится", line(lines, 1));

        // the player opens the input, picks /me and sends a line
        lines.performClick();
        View input = game.findViewById(R.id.hud_chat_bottom_layout);
        assertEquals(View.VISIBLE, input.getVisibility());
        game.findViewById(R.id.hud_chat_select_me).performClick();
        EditText edit = game.findViewById(R.id.hud_chat_edit_text);
        edit.setText("машет рукой");
        game.findViewById(R.id.hud_chat_send_button).performClick();
        // Runs what the send posted to the UI thread.
        Engine.idle();

        Rpc sent = Engine.lastRpc("chat_sendMessage");
        // 6 is the type for the /me choice.
        assertEquals(6, sent.readInt());
        assertEquals("машет рукой", sent.readString());
        assertEquals("", edit.getText().toString());
        // After sending, the input is emptied and hidden.
        assertEquals(View.GONE, input.getVisibility());

        // the up arrow brings the sent line back
        lines.performClick();
        game.findViewById(R.id.hud_chat_up).performClick();
        assertEquals("машет рукой", edit.getText().toString());

        Engine.hud("{'method':'closeChat'}");
        // Closing the chat hides the lines.
        assertEquals(View.GONE, lines.getVisibility());
    }

    @Test
    public void theKeyboardsActionKeySendsTheLine() {
        GrandGame game = Engine.startGame();
        Engine.hud("{'method':'openChat'}");
        game.findViewById(R.id.chat_layout).performClick();
        EditText edit = game.findViewById(R.id.hud_chat_edit_text);
        edit.setText("привет");
        // The action id is the one in the field's IME options, as the keyboard would pass it.
        edit.onEditorAction(edit.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        Engine.idle();

        Rpc sent = Engine.lastRpc("chat_sendMessage");
        sent.readInt();
        assertEquals("привет", sent.readString());
    }

    @Test
    public void aBlankLineIsNotSent() {
        GrandGame game = Engine.startGame();
        Engine.hud("{'method':'openChat'}");
        game.findViewById(R.id.chat_layout).performClick();
        ((EditText) game.findViewById(R.id.hud_chat_edit_text)).setText("   ");
        game.findViewById(R.id.hud_chat_send_button).performClick();

        assertNull(Engine.lastRpc("chat_sendMessage"));
        // The input stays open and the line is not sent.
        assertEquals(View.VISIBLE, game.findViewById(R.id.hud_chat_bottom_layout).getVisibility());
    }

    /**
     * Text of the message view in the given row.
     */
    private static String line(LinearLayout lines, int index) {
        return ((TextView) lines.getChildAt(index).findViewById(R.id.message_text)).getText().toString();
    }
}
