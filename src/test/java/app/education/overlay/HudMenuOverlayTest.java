/*
 * Starts the education with the hud_startEducation command and follows its hints through the views
 * under education_container. The shows helper searches a view tree for a TextView with exactly the
 * given text, so each step is checked by which hint is on screen. It also checks which menu items
 * answer while the education runs.
 */
package app.education.overlay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The education's overlays: from the menu button to the user menu's inventory item. */
@RunWith(RobolectricTestRunner.class)
public class HudMenuOverlayTest {

    @Test
    public void theEducationLeadsFromTheMenuButtonToTheInventory() {
        GrandGame game = Engine.startGame();
        Engine.command("hud_startEducation");
        ViewGroup education = game.findViewById(R.id.education_container);
        assertTrue(shows(education, "Нажмите на кнопку меню"));

        // Tapping the menu button replaces the first hint with the inventory hint once the main
        // looper is idled.
        game.findViewById(R.id.hud_button_menu).performClick();
        Engine.idle();
        assertFalse(shows(education, "Нажмите на кнопку меню"));
        assertTrue(shows(education, "Откройте инвентарь"));

        // during the education only the inventory item of the menu answers
        game.findViewById(R.id.um_item_gps).performClick();
        assertNull(Engine.lastRpc("grandMenu_openGps"));
        game.findViewById(R.id.um_item_inv).performClick();
        assertNotNull(Engine.lastRpc("grandMenu_openInventory"));
    }

    /**
     * Depth-first: a TextView matches on equal text, any other view that is not a group never
     * matches, and a group matches if any of its children does.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        if (!(view instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
