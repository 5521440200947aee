/*
 * Feeds showDialog messages through Engine.hud and reads the player's answer from the recorded
 * sendDialogResponse call. Its arguments are the dialog id, the button (1 for positive, 0 for
 * negative), the chosen row or -1, and the typed text as a zero-terminated byte array. The style
 * picks the dialog: 1 shows an input field, 2 a list built from the newline-split content, and 5 a
 * table whose first tab-split line is the header. A list row answers on two taps of the same row,
 * or after one tap followed by the positive button. During the education only list dialogs appear.
 */
package app.hud.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import engine.EngineCalls;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Server dialogs: the engine shows one with a showDialog message, the player answers it. */
@RunWith(RobolectricTestRunner.class)
public class DialogControllerTest {

    @Test
    public void inputDialogAnswersWithTheTypedText() {
        GrandGame game = Engine.startGame();
        Engine.hud("{'method':'showDialog','id':7,'style':1,'title':'Вход','contentText':'Введите пароль',"
                + "'button1Text':'Далее','button2Text':''}");
        assertEquals("Вход", ((TextView) game.findViewById(R.id.dialog_caption)).getText().toString());
        assertEquals("Введите пароль", ((TextView) game.findViewById(R.id.dialog_text)).getText().toString());
        // An empty button2Text hides the negative button.
        assertEquals(View.GONE, game.findViewById(R.id.btn_negative).getVisibility());

        ((EditText) game.findViewById(R.id.dialog_input)).setText("ab");
        game.findViewById(R.id.btn_positive).performClick();

        EngineCalls.Call answer = EngineCalls.last("sendDialogResponse");
        assertEquals(7, answer.args[0]);
        assertEquals(1, answer.args[1]);
        assertEquals(-1, answer.args[2]);
        // The typed text comes back as bytes with a trailing zero.
        assertArrayEquals(new byte[] {'a', 'b', 0}, (byte[]) answer.args[3]);
        // The dialog view is removed once it has been answered.
        assertNull(game.findViewById(R.id.dialog));
    }

    @Test
    public void listDialogAnswersWithTheRowTappedTwice() {
        GrandGame game = Engine.startGame();
        Engine.hud("{'method':'showDialog','id':3,'style':2,'title':'GPS','contentText':'Работа\\nБанк\\nБольница',"
                + "'button1Text':'Выбрать','button2Text':'Закрыть'}");
        RecyclerView list = game.findViewById(R.id.dialog_list_recycler);
        // One row for each line of contentText.
        assertEquals(3, list.getChildCount());

        list.getChildAt(1).performClick();
        // Two taps on the same row answer without the positive button being pressed.
        list.getChildAt(1).performClick();

        EngineCalls.Call answer = EngineCalls.last("sendDialogResponse");
        assertArrayEquals(new Object[] {3, 1, 1}, new Object[] {answer.args[0], answer.args[1], answer.args[2]});
        // A list answer carries no text, only the terminating zero.
        assertArrayEquals(new byte[] {0}, (byte[]) answer.args[3]);

        // the next dialog answers with no row
        Engine.hud("{'method':'showDialog','id':813,'style':1,'title':'Сумма','contentText':'Введите сумму',"
                + "'button1Text':'Далее','button2Text':''}");
        ((EditText) game.findViewById(R.id.dialog_input)).setText("4500");
        game.findViewById(R.id.btn_positive).performClick();
        // Only the first three arguments are compared, so the text is left out.
        assertArrayEquals(new Object[] {813, 1, -1}, Arrays.copyOf(EngineCalls.last("sendDialogResponse").args, 3));
    }


    @Test
    public void tableDialogShowsItsHeaderAndColumnsAndAnswersTheChosenRow() {
        GrandGame game = Engine.startGame();
        Engine.hud("{'method':'showDialog','id':4,'style':5,'title':'Магазин','contentText':'Товар\\tЦена\\nХлеб\\t10\\nВода\\t5',"
                + "'button1Text':'Купить','button2Text':'Закрыть'}");
        ViewGroup header = game.findViewById(R.id.dialog_tablist_row);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("Товар", ((TextView) header.getChildAt(0)).getText().toString());
        assertEquals("Цена", ((TextView) header.getChildAt(1)).getText().toString());
        RecyclerView list = game.findViewById(R.id.dialog_list_recycler);
        // The header line is not a row, which leaves two rows for the two items.
        assertEquals(2, list.getChildCount());
        ViewGroup water = list.getChildAt(1).findViewById(R.id.dialog_item_main);
        // Column text starts at child 1 of the row's dialog_item_main; child 0 is not checked.
        assertEquals("Вода", ((TextView) water.getChildAt(1)).getText().toString());
        assertEquals("5", ((TextView) water.getChildAt(2)).getText().toString());

        list.getChildAt(1).performClick();
        game.findViewById(R.id.btn_positive).performClick();

        EngineCalls.Call answer = EngineCalls.last("sendDialogResponse");
        assertArrayEquals(new Object[] {4, 1, 1}, new Object[] {answer.args[0], answer.args[1], answer.args[2]});
    }
    @Test
    public void duringTheEducationOnlyListsAreShownAndOnlyTheTaughtRowAnswers() {
        GrandGame game = Engine.startGame();
        Engine.command("hud_startEducation");
        Engine.hud("{'method':'showDialog','id':9,'style':0,'title':'Правила','contentText':'Текст',"
                + "'button1Text':'Да','button2Text':'Нет'}");
        // A style-0 dialog is not shown at all during the education.
        assertNull(game.findViewById(R.id.dialog));

        Engine.hud("{'method':'showDialog','id':3,'style':2,'title':'GPS','contentText':'Работа\\nБлижайшие места',"
                + "'button1Text':'Выбрать','button2Text':'Закрыть'}");
        RecyclerView list = game.findViewById(R.id.dialog_list_recycler);
        list.getChildAt(0).performClick();
        list.getChildAt(0).performClick();
        // Row 0 is not the taught row, so two taps send nothing; row 1 then answers as usual.
        assertNull(EngineCalls.last("sendDialogResponse"));
        list.getChildAt(1).performClick();
        list.getChildAt(1).performClick();
        assertEquals(1, EngineCalls.last("sendDialogResponse").args[2]);
    }
    @Test
    public void theNegativeButtonAnswersZero() {
        GrandGame game = Engine.startGame();
        Engine.hud("{'method':'showDialog','id':9,'style':0,'title':'Правила','contentText':'Текст',"
                + "'button1Text':'Да','button2Text':'Нет'}");
        game.findViewById(R.id.btn_negative).performClick();
        // The negative button sends 0 as the button argument.
        assertEquals(0, EngineCalls.last("sendDialogResponse").args[1]);
    }
}
