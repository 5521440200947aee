/*
 * Covers each donate-shop section end to end: a tap opens it, the engine's add commands fill it,
 * and taps on its buttons send RPCs whose first int is read back. Every test goes through open(),
 * which starts a fresh game, walks the user menu to the shop, has the engine set a 2000 GC balance
 * and returns the newest HUD child as the section's screen. Engine.rpcs() records sent RPCs in
 * order, so last() checks the section's request for its data right after opening. Slides and
 * removals take time, so wait() runs the main looper before a view is checked as moved or gone.
 */
package com.telvinia.cr.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.Engine.Rpc;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;
import com.telvinia.launcher.activities.DonateMenuActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The donate shop: the engine opens its menu, each section is filled by its commands once opened. */
@RunWith(RobolectricTestRunner.class)
public class GrandDonateTest {

    @Test
    public void vehiclesAreListedChosenTestDrivenAndBought() {
        View screen = open(R.id.donate_menu_item_0);
        // Opening the vehicles section first asks the engine for its list.
        assertEquals("grandDonateVehicles_getVehicles", last().name);
        // The sixth argument is what property_0 shows with "км/ч": 220 for the second vehicle. The
        // first vehicle added is shown in the details without a tap.
        Engine.command("grandDonateVehicles_addVehicle", 411, 2500, 9, 60, 20, 180, "Ласточка", "car_411");
        Engine.command("grandDonateVehicles_addVehicle", 560, 4000, 12, 80, 40, 220, "Молния", "car_560");
        ViewGroup list = screen.findViewById(R.id.donate_vehicles_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Ласточка", text(screen, R.id.donate_vehicle_name));

        // Tapping the second row switches the details to that vehicle, so its price and property
        // replace the first one's.
        list.getChildAt(1).performClick();
        assertEquals("4000 GC", text(screen, R.id.donate_vehicle_price));
        assertEquals("220 км/ч", text(screen, R.id.donate_vehicle_property_0));
        screen.findViewById(R.id.donate_vehicle_test_drive_btn).performClick();
        // Both the test-drive RPC and the buy RPC carry the chosen vehicle's id, 560, as their
        // first int.
        assertEquals(560, Engine.lastRpc("grandDonateVehicles_testDrive").readInt());
        screen.findViewById(R.id.donate_buy_vehicle_btn).performClick();
        assertEquals(560, Engine.lastRpc("grandDonateVehicles_buyVehicle").readInt());
        // setBalance updates the header of the section that is already open, not only the menu.
        Engine.command("grandDonate_setBalance", 1500);
        assertEquals("1500 GC", text(screen, R.id.donate_header_balance));

        // during the test drive the engine hides the shop and brings it back
        Engine.command("grandDonate_hideInterface", 0);
        // After grandDonate_hideInterface and 600 ms, the screen has slid down 2000 px.
        // showInterface slides it back to 0 within the same time.
        wait(600);
        assertEquals(2000f, screen.getTranslationY(), 0f);
        Engine.command("grandDonate_showInterface", 0);
        wait(600);
        assertEquals(0f, screen.getTranslationY(), 0f);
        // The back button detaches the screen once its closing animation has run.
        screen.findViewById(R.id.donate_back_btn).performClick();
        wait(600);
        assertNull(screen.getParent());
    }

    @Test
    public void skinsAreTriedOnAndBought() {
        View screen = open(R.id.donate_menu_item_2);
        assertEquals("grandDonateSkins_getSkins", last().name);
        // topping up leads to the launcher's donate screen
        screen.findViewById(R.id.donate_header_top_up_btn).performClick();
        // Top-up starts the launcher's DonateMenuActivity from the activity held by
        // GrandDonate.instance.
        assertEquals(DonateMenuActivity.class.getName(),
                shadowOf(GrandDonate.instance.activity).getNextStartedActivity().getComponent().getClassName());
        // The arguments are id, price, name and image key. With a single skin, its name and price
        // appear in the details at once.
        Engine.command("grandDonateSkins_addSkin", 101, 400, "Куртка", "skin_101");
        assertEquals("Куртка", text(screen, R.id.donate_skin_name));
        assertEquals("400 GC", text(screen, R.id.donate_skin_price));
        screen.findViewById(R.id.donate_skin_try_on).performClick();
        assertEquals(101, Engine.lastRpc("grandDonateSkins_tryOnSkin").readInt());
        screen.findViewById(R.id.donate_skin_buy).performClick();
        assertEquals(101, Engine.lastRpc("grandDonateSkins_buySkin").readInt());
    }

    @Test
    public void aCaseIsSelectedOpenedAndItsPrizeTaken() {
        View screen = open(R.id.donate_menu_item_1);
        assertEquals("grandDonateSelectCase_getCases", last().name);
        Engine.command("grandDonateSelectCase_addCase", 7, 150, "Весенний кейс", "Одежда и машины", "case_7");
        // Items are tied to case 7 by their first argument. setTrueItemId 1 below picks
        // "Ласточка", which is the item added second, not an item whose second argument is 1.
        Engine.command("grandDonateSelectCase_addCaseItem", 7, 0, "Куртка", "skin_101");
        Engine.command("grandDonateSelectCase_addCaseItem", 7, 3, "Ласточка", "car_411");
        // The complete command hides the progress spinner and leaves one row in the case list.
        Engine.command("grandDonateSelectCase_complete");
        assertEquals(View.GONE, screen.findViewById(R.id.donate_select_case_load_progress).getVisibility());
        ViewGroup cases = screen.findViewById(R.id.donate_select_case_recycler);
        assertEquals(1, cases.getChildCount());

        cases.getChildAt(0).performClick();
        View box = GrandDonate.instance.openCase.getView();
        // The open button carries the case's price, 150, from addCase.
        assertEquals("Открыть за 150 GC", text(box, R.id.donate_open_case_btn));
        box.findViewById(R.id.donate_open_case_btn).performClick();
        // Opening a case sends the case id 7 and waits for the engine to name the prize with
        // setTrueItemId.
        assertEquals(7, Engine.lastRpc("grandDonateOpenCase_getTrueItemId").readInt());
        Engine.command("grandDonateOpenCase_setTrueItemId", 1);
        // 20 s of looper time lets the opening run through to the result panel.
        wait(20000);
        assertEquals(View.VISIBLE, box.findViewById(R.id.donate_open_case_result).getVisibility());
        assertEquals("Ласточка", text(box, R.id.donate_open_case_result_text));
        box.findViewById(R.id.donate_open_case_result_take_btn).performClick();
        // Taking the prize sends takeItem. The case view is detached 600 ms later.
        assertEquals("grandDonateOpenCase_takeItem", last().name);
        wait(600);
        assertNull(box.getParent());
    }

    @Test
    public void currencyIsExchangedAtTheEnginesRate() {
        View screen = open(R.id.donate_menu_item_3);
        assertEquals("grandDonateBuyCurrency_getCurrencyData", last().name);
        Engine.command("grandDonateBuyCurrency_setData", 100);
        // The rate line shows the engine's value: 100 game roubles per GC.
        assertEquals("1 GC = 100 игровых рублей", text(screen, R.id.donate_buy_currency_exchange_rate));
        ((EditText) screen.findViewById(R.id.donate_buy_currency_input)).setText("5");
        // 5 GC at 100 each gives 500 ₽. The result is recomputed as the input text changes, with
        // no button press.
        assertEquals("Вы получите: 500 ₽", text(screen, R.id.donate_buy_currency_result_game));
        screen.findViewById(R.id.donate_buy_currency_accept).performClick();
        assertEquals(5, Engine.lastRpc("grandDonateBuyCurrency_buyCurrency").readInt());
    }

    @Test
    public void anEmptyAmountIsSentAsNothingToExchange() {
        View screen = open(R.id.donate_menu_item_3);
        Engine.command("grandDonateBuyCurrency_setData", 100);
        EditText input = screen.findViewById(R.id.donate_buy_currency_input);
        input.setText("5");
        // The text is set to 5 first so that clearing it is a change. An empty input then counts
        // as 0 in both the result line and the RPC.
        input.setText("");
        assertEquals("Вы получите: 0 ₽", text(screen, R.id.donate_buy_currency_result_game));
        screen.findViewById(R.id.donate_buy_currency_accept).performClick();
        assertEquals(0, Engine.lastRpc("grandDonateBuyCurrency_buyCurrency").readInt());
    }

    @Test
    public void primeSubscriptionsAreShownAndBought() {
        View screen = open(R.id.donate_menu_item_4);
        assertEquals("grandDonateBuyPrime_getPrimeData", last().name);
        // Type 1 fills the silver card, and 800 is shown as the new price. The period "30 дней" is
        // not among the arguments.
        Engine.command("grandDonateBuyPrime_setSubscriptionInfo", 1, 1000, 800, 20, 1, "5 дней");
        Engine.command("grandDonateBuyPrime_addItemInSubscription", 1, "Двойной опыт");
        assertEquals("800 GC / 30 дней", text(screen, R.id.donate_prime_silver_new_price));
        assertEquals("активно", text(screen, R.id.donate_prime_silver_status));
        // Gold got no info, so its status text stays empty.
        assertEquals("", text(screen, R.id.donate_prime_gold_status));
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.donate_prime_silver_recycler)).getChildCount());
        screen.findViewById(R.id.donate_prime_silver_buy).performClick();
        assertEquals(1, Engine.lastRpc("grandDonateBuyPrime_buySubscription").readInt());
        screen.findViewById(R.id.donate_prime_gold_buy_more).performClick();
        // The buy-more button on the gold card sends 2, while the silver buy sent 1. The same type
        // numbers appear as in setSubscriptionInfo.
        assertEquals(2, Engine.lastRpc("grandDonateBuyPrime_buyMoreSubscription").readInt());
    }

    @Test
    public void servicesAreChosenAndBought() {
        View screen = open(R.id.donate_menu_item_5);
        assertEquals("grandDonateServices_getServices", last().name);
        Engine.command("grandDonateServices_addService", 1, "Смена ника", "Новое имя персонажа", 300, 0);
        Engine.command("grandDonateServices_addService", 2, "Смена номера", "Новый номер телефона", 500, 250);
        // The first service is selected at start. With a fifth argument of 0, its price line is
        // the plain "300 GC".
        assertEquals("300 GC", text(screen, R.id.donate_service_price));
        ((ViewGroup) screen.findViewById(R.id.donate_services_list)).getChildAt(1).performClick();
        assertEquals("Смена номера", text(screen, R.id.donate_service_title));
        // With a non-zero fifth argument, the price line reads "До 250 GC" and shows that value
        // instead of the price 500.
        assertEquals("До 250 GC", text(screen, R.id.donate_service_price));
        screen.findViewById(R.id.donate_service_btn).performClick();
        assertEquals(2, Engine.lastRpc("grandDonateServices_buy").readInt());
        // The engine's close command detaches the screen just as the back button does.
        Engine.command("grandDonateServices_close");
        wait(600);
        assertNull(screen.getParent());
    }

    /**
     * The user asks for the shop in the user menu, the engine opens it with the balance, the user
     * picks a section.
     */
    private static View open(int item) {
        // Each call starts a fresh game, so every test opens the shop from a clean HUD.
        GrandGame game = Engine.startGame();
        game.findViewById(R.id.hud_button_menu).performClick();
        // The looper runs between the two taps so the user menu can appear before its donate item
        // is tapped.
        Engine.idle();
        game.findViewById(R.id.um_item_donate).performClick();
        assertEquals("grandMenu_openDonate", last().name);
        // The engine answers grandMenu_openDonate by opening the menu with the balance, shown as
        // "2000 GC".
        Engine.command("grandDonate_initGrandDonateMenu", 2000);
        View menu = GrandDonate.instance.menu.getView();
        assertEquals("2000 GC", text(menu, R.id.donate_header_balance));
        menu.findViewById(item).performClick();
        Engine.idle();
        ViewGroup hud = game.findViewById(R.id.hud_content);
        // The section is the last child added to hud_content, stacked over the menu. Its header
        // repeats the balance the menu received.
        View screen = hud.getChildAt(hud.getChildCount() - 1);
        assertEquals("2000 GC", text(screen, R.id.donate_header_balance));
        return screen;
    }

    private static Rpc last() {
        // The newest RPC is the last entry of Engine.rpcs().
        return Engine.rpcs().get(Engine.rpcs().size() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void wait(int millis) {
        // Runs the main looper for the given milliseconds of its time, so animations and posted
        // removals due by then complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
