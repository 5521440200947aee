package com.telvinia.cr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import engine.EngineCalls;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user menu behind the HUD's menu button. */
@RunWith(RobolectricTestRunner.class)
public class GrandNewUserMenuTest {

    @Test
    public void theMenuButtonOpensTheMenuAndItsItemsAreSent() {
        GrandGame game = Engine.startGame();
        EngineCalls.clear();
        game.findViewById(R.id.hud_button_menu).performClick();
        Engine.idle();

        // the packet as the engine gets it: the name's length in one byte, then the name
        assertArrayEquals("\u000EgrandMenu_open".getBytes(StandardCharsets.US_ASCII), (byte[]) EngineCalls.last("sendRPC").args[0]);
        assertEquals(View.VISIBLE, GrandHud.instance.newUserMenu.getView().getVisibility());

        Engine.command("grandMenu_setPhoneNumber", 5551234);
        Engine.command("grandMenu_setCharacterProgress", 7, 30, 100);
        assertEquals("Ваш номер\n5551234", ((TextView) game.findViewById(R.id.um_phone_desc)).getText().toString());
        assertEquals("7", ((TextView) game.findViewById(R.id.um_character_progress_text)).getText().toString());

        game.findViewById(R.id.um_item_gps).performClick();
        assertNotNull(Engine.lastRpc("grandMenu_openGps"));
    }
}
