/*
 * Signs in and waits for the main menu to load. It then touches the start button near its top-left
 * corner and expects the server chooser with two server slots, plus a click_start_game event with
 * no parameters. It runs apart from MainMenuActivityTest because of the graphics mode this class
 * sets.
 */
package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.telvinia.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start button reads its own pixels to find a tap, which needs Robolectric's real graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuActivityIsolatedTest {

    @Test
    public void theStartButtonOpensTheServerChoice() throws Exception {
        Launcher.start();
        Launcher.signIn("Mirra");
        MainMenuActivity menu = Launcher.open(MainMenuActivity.class);
        Launcher.await(() -> menu.spinKitView.getVisibility() == View.INVISIBLE);

        Launcher.touch(menu.startGameImageButton, 1, 1);

        ServerSelectorMenuActivity servers = Launcher.next(menu, ServerSelectorMenuActivity.class);
        // Two slots in the chooser, one per server the other tests use.
        assertEquals(2, servers.serverSlotsLayout.getChildCount());
        assertEquals(0, Launcher.event("click_start_game").length());
    }
}
