/*
 * Drives the documents overlay through Engine commands and reads the shown values back from views
 * found by id on the game activity. One game is started, and then six documents are shown in turn.
 * Each command replaces the previous document, and the close button removes the last one. Some
 * checks come after settle(), which runs the main looper for a second so that posted removals
 * finish before a view is looked up or expected to be gone.
 */
package com.telvinia.cr.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Documents (job G26): the engine shows each one with its data; a new one replaces the last, the player closes it. */
@RunWith(RobolectricTestRunner.class)
public class GrandDocsTest {

    private GrandGame game;

    @Test
    public void theEngineShowsEachDocumentWithItsData() {
        // the launcher chose game server 3 before the game started
        GameServerManager.OnlineInfo server = new GameServerManager.OnlineInfo();
        // The "03" in the passport and certificate numbers below follows from this setup:
        // selectedServer 0 points at the only entry of servers, and that entry's server is 3.
        server.server = 3;
        GameServerManager.servers = new ArrayList<>();
        GameServerManager.servers.add(server);
        SessionManager.getInstance().selectedServer = 0;
        game = Engine.startGame();

        // The booleans come out as words: true shows "Да" for marriage, and false shows "Женский"
        // for sex. 80 becomes "80 / 100". Id 4512 with server 3 becomes "№ 03 00004512", with the
        // server padded to two digits and the id to eight.
        Engine.command("docs_showPass", "Иван Петров", "Полиция", "ул. Ленина, 5", "Сержант", true, false, 12, 80, 4512);
        assertEquals("Иван Петров", text(R.id.pass_name));
        assertEquals("ул. Ленина, 5", text(R.id.pass_street));
        assertEquals("Сержант", text(R.id.pass_rank));
        assertEquals("Да", text(R.id.pass_marriage));
        assertEquals("Женский", text(R.id.pass_sex));
        assertEquals("12", text(R.id.pass_level));
        assertEquals("80 / 100", text(R.id.pass_law_abiding));
        assertEquals("№ 03 00004512", text(R.id.pass_id));

        // the next document takes the passport's place
        Engine.command("docs_showLicenses", "Иван Петров", true, false, true, false, 4512);
        settle();
        // The passport's view is checked as gone only after settle(), because the replacement
        // finishes on the looper.
        assertNull(game.findViewById(R.id.pass_name));
        // The four licence flags map in order to car, water, air and gun, with true shown as
        // "Есть" and false as "Нет".
        assertEquals("Есть", text(R.id.lic_car));
        assertEquals("Нет", text(R.id.lic_water));
        assertEquals("Есть", text(R.id.lic_air));
        assertEquals("Нет", text(R.id.lic_gun));

        Engine.command("docs_showMedicalCard", "Иван Петров", "01.02.2024", "Здоров", 4512);
        assertEquals("Здоров", text(R.id.med_diagnosis));
        assertEquals("01.02.2024", text(R.id.med_time));

        Engine.command("docs_showMilitaryId", "Иван Петров", "2019-2020", "Рядовой", 12, 4512);
        // The months argument 12 is shown with the "мес." suffix. The period string passed before
        // it is not checked.
        assertEquals("12 мес.", text(R.id.mid_time));
        assertEquals("Рядовой", text(R.id.mid_rank));

        Engine.command("docs_showPTS", "Lada Vesta", "А123ВС77", 900000, 15000, 2, 4512);
        assertEquals("Lada Vesta", text(R.id.pts_name));
        // The price 900000 gets the "₽" suffix and the mileage 15000 gets "км". The argument 2 is
        // not checked.
        assertEquals("900000 ₽", text(R.id.pts_price));
        assertEquals("15000 км", text(R.id.pts_mileage));

        Engine.command("docs_showCertificate", "Иван Петров", "МВД", "Лейтенант", 4512);
        settle();
        assertEquals("МВД", text(R.id.cert_fraction));
        assertEquals("Лейтенант", text(R.id.cert_rank));
        // The certificate uses the same numbering as the passport: server 3 and id 4512 give "№ 03
        // 00004512".
        assertEquals("№ 03 00004512", text(R.id.cert_id));

        // The close button also needs settle() before the certificate's views disappear.
        game.findViewById(R.id.doc_close_btn).performClick();
        settle();
        assertNull(game.findViewById(R.id.cert_name));
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static void settle() {
        // A second of looper time is enough here for the overlay's posted changes to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
