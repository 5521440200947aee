/*
 * Opens the rules screen from the character selector. It checks three things: only crmp rules are
 * listed, one button per category; the first category's text shows at once; and tapping another
 * category swaps the text and the highlight colours.
 */
package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.telvinia.launcher.Launcher;
import com.telvinia.launcher.utils.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServers;

@RunWith(RobolectricTestRunner.class)
public class ServerRulesMenuActivityTest {

    @Test
    public void theRulesButtonShowsTheRulesByCategory() throws Exception {
        Launcher.start();
        // Two crmp rules in different categories plus one pc rule, so a count of two shows the pc
        // rule is left out.
        GameServers.rules.add(new JSONObject().put("platform", "crmp").put("_id", "r1").put("category", "Общие").put("text", "Уважайте игроков"));
        GameServers.rules.add(new JSONObject().put("platform", "crmp").put("_id", "r2").put("category", "Транспорт").put("text", "Не таранить"));
        GameServers.rules.add(new JSONObject().put("platform", "pc").put("_id", "r3").put("category", "Другая игра").put("text", "-"));
        Launcher.signIn("Mirra");
        MainMenuActivity menu = Launcher.open(MainMenuActivity.class);
        // The spinner hides once the main menu has finished loading, and only then is a server
        // index set.
        Launcher.await(() -> menu.spinKitView.getVisibility() == View.INVISIBLE);
        // An index into the loaded server list, not a server id.
        SessionManager.getInstance().selectedServer = 0;
        CharacterSelectorMenuActivity characters = Launcher.open(CharacterSelectorMenuActivity.class);

        Launcher.click(characters.findViewById(com.telvinia.cr.R.id.rules_button));
        ServerRulesMenuActivity rules = Launcher.next(characters, ServerRulesMenuActivity.class);
        assertEquals(2, rules.rulesCategoriesLayout.getChildCount());
        assertEquals("Общие", ((TextView) rules.rulesCategoriesLayout.getChildAt(0)).getText().toString());
        assertEquals("Уважайте игроков", rules.rulesTextView.getText().toString());
        Launcher.click(rules.rulesCategoriesLayout.getChildAt(1));

        assertEquals("Не таранить", rules.rulesTextView.getText().toString());
        // The chosen category is drawn in opaque 0xFF272537 and the others in white.
        assertEquals(0xFF272537, ((TextView) rules.rulesCategoriesLayout.getChildAt(1)).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((TextView) rules.rulesCategoriesLayout.getChildAt(0)).getCurrentTextColor());
    }
}
