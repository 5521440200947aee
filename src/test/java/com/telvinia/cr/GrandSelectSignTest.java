/*
 * Opens the licence-plate shop with grandSelectSign_show and works its plate inputs. It checks the
 * RPCs sent when a plate is bought or changed, how typed letters are filtered and hinted, and a
 * refusal shown as a notification. Purchase details are read back from the last matching RPC in
 * the order they were written.
 */
package com.telvinia.cr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvinia.cr.Engine.Rpc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The licence-plate shop that the engine opens for the player's car. */
@RunWith(RobolectricTestRunner.class)
public class GrandSelectSignTest {

    @Test
    public void aPlateOfOnesOwnIsBoughtForDonate() {
        GrandGame game = Engine.startGame();
        Engine.command("grandSelectSign_show", 1);
        game.findViewById(R.id.sign_mode_custom).performClick();
        // Cyrillic look-alikes are taken as their Latin letters
        ((EditText) game.findViewById(R.id.sign_ru_number)).setText("а123вс");
        ((EditText) game.findViewById(R.id.sign_ru_region)).setText("77");
        // The custom plate is sent as the int 0, then the number in upper case with the Cyrillic
        // а, в and с mapped to A, B and C, then the region.
        game.findViewById(R.id.sign_confirm).performClick();

        Rpc buy = Engine.lastRpc("grandSelectSign_buyDonate");
        assertEquals(0, buy.readInt());
        assertEquals("A123BC", buy.readString());
        assertEquals("77", buy.readString());
    }

    @Test
    public void aRandomPlateIsBoughtAndChangedForTheChosenKind() {
        GrandGame game = Engine.startGame();
        Engine.command("grandSelectSign_show", 1);
        // After the kz kind is chosen, both buy and change send 3; the close button then removes
        // the shop's views.
        game.findViewById(R.id.sign_select_kz).performClick();
        game.findViewById(R.id.sign_buy).performClick();
        game.findViewById(R.id.sign_change).performClick();

        assertEquals(3, Engine.lastRpc("grandSelectSign_buy").readInt());
        assertEquals(3, Engine.lastRpc("grandSelectSign_change").readInt());
        game.findViewById(R.id.sign_close).performClick();
        assertNull(game.findViewById(R.id.sign_buy));
    }

    @Test
    public void aWrongLetterIsRefusedWithAHint() {
        GrandGame game = Engine.startGame();
        Engine.command("grandSelectSign_show", 1);
        game.findViewById(R.id.sign_mode_custom).performClick();
        EditText number = game.findViewById(R.id.sign_ru_number);
        // "z" is no letter of a Russian plate
        number.setText("a123bz");

        // The offending letter is stripped from the field, leaving a123b, and the warning is
        // shown.
        assertEquals("a123b", number.getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.sign_plate_warning).getVisibility());
    }

    @Test
    public void aSeriesTypedLetterByLetterGetsASuggestion() {
        GrandGame game = Engine.startGame();
        Engine.command("grandSelectSign_show", 1);
        EditText series = game.findViewById(R.id.sign_ua_series);
        // setText followed by append feeds the series one letter at a time, as typing would, and a
        // suggestion text then appears.
        series.setText("a");
        series.append("b");
        assertFalse(((TextView) game.findViewById(R.id.sign_suggestion)).getText().toString().isEmpty());
    }

    @Test
    public void anUnknownRegionIsRefused() {
        GrandGame game = Engine.startGame();
        Engine.command("grandSelectSign_show", 1);
        game.findViewById(R.id.sign_mode_custom).performClick();
        ((EditText) game.findViewById(R.id.sign_ru_number)).setText("a123bc");
        ((EditText) game.findViewById(R.id.sign_ru_region)).setText("00");
        // Region 00 is refused: no donate RPC goes out, and the first notification reads Неверный
        // регион (wrong region).
        game.findViewById(R.id.sign_confirm).performClick();

        assertNull(Engine.lastRpc("grandSelectSign_buyDonate"));
        ViewGroup notices = game.findViewById(R.id.notification_container);
        assertEquals("Неверный регион", ((TextView) notices.getChildAt(0).findViewById(R.id.notification_text)).getText().toString());
    }
}
