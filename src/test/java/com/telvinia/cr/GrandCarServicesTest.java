/*
 * Drives the fuel, clothes, car dealer and service station menus as the engine would. Each test
 * starts the game, sends command packets through Engine, clicks the views and reads back the RPCs
 * the menus send. RPC fields must be read in the order they were written, since each read advances
 * the RPC's position. The car dealer test also waits in real time, because the seat count reaches
 * the menu after it opens.
 */
package com.telvinia.cr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvinia.cr.Engine.Rpc;
import com.telvinia.launcher.Launcher;

import engine.EngineCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The car dealer, the service station, the fuel station and the clothes shop the engine opens. */
@RunWith(RobolectricTestRunner.class)
public class GrandCarServicesTest {

    @Test
    public void fuelIsChosenStepByStepAndBought() {
        GrandGame game = Engine.startGame();
        // Arguments: menu type 0, current fuel 25, capacity 100 and a price of 55 per unit; type 1
        // shows percent and the electric header.
        Engine.command("grandFuelMenu_showFuelMenu", 0, 25, 100, 55);
        assertEquals("25 л.", text(game, R.id.current_fuel_value));
        // the menu opens three steps up: 30 of the 75 litres left
        assertEquals("+30 л.", text(game, R.id.new_fuel_value));
        // 30 × 55 = 1650.
        assertEquals("1650 ₽", text(game, R.id.fuel_cost));
        game.findViewById(R.id.fuel_plus).performClick();
        // One step up adds 10 more: 40 × 55 = 2200.
        assertEquals("2200 ₽", text(game, R.id.fuel_cost));
        game.findViewById(R.id.fuel_button_bank).performClick();

        Rpc buy = Engine.lastRpc("grandFuelMenu_buy");
        // The first field is 1 for the bank button; the second is the amount, 40.
        assertEquals(1, buy.readInt());
        assertEquals(40, buy.readInt());
        // Buying closes the menu, so its views are gone.
        assertNull(game.findViewById(R.id.fuel_cost));

        // the next station opens three steps up again: 30 of the 65 % left
        Engine.command("grandFuelMenu_showFuelMenu", 1, 35, 100, 9);
        assertEquals("+30 %", text(game, R.id.new_fuel_value));
        // 30 × 9 = 270.
        assertEquals("270 ₽", text(game, R.id.fuel_cost));
    }

    @Test
    public void noFuelIsBoughtForAnEmptyAmount() {
        GrandGame game = Engine.startGame();
        // An electric station with an empty tank at 20 per percent; it opens at +30 %.
        Engine.command("grandFuelMenu_showFuelMenu", 1, 0, 100, 20);
        assertEquals("Электрозаправка", text(game, R.id.fuel_menu_header));
        // Four steps down from 30 go to 20, 10, 0 and then stay at 0: the amount does not go below
        // zero.
        for (int i = 0; i < 4; i++) game.findViewById(R.id.fuel_minus).performClick();
        assertEquals("+0 %", text(game, R.id.new_fuel_value));
        game.findViewById(R.id.fuel_button_money).performClick();

        // With nothing to buy no RPC is sent and the menu stays open.
        assertNull(Engine.lastRpc("grandFuelMenu_buy"));
        assertEquals(View.VISIBLE, game.findViewById(R.id.fuel_cost).getVisibility());
    }

    @Test
    public void aFullTankLeavesNothingToBuy() {
        GrandGame game = Engine.startGame();
        // Current fuel equals capacity, so nothing can be added and the cost is 0.
        Engine.command("grandFuelMenu_showFuelMenu", 0, 60, 60, 55);
        assertEquals("0 ₽", text(game, R.id.fuel_cost));
        game.findViewById(R.id.fuel_button_money).performClick();
        // Paying for nothing sends no RPC.
        assertNull(Engine.lastRpc("grandFuelMenu_buy"));
    }

    @Test
    public void clothesArePagedAndBoughtOrChosenAtRegistration() {
        GrandGame game = Engine.startGame();
        // Five pages with page 2 shown, the price 15000 and the item's name; the page text reads
        // current/total.
        Engine.command("grandClothes_show", 5, 2, 101, 15000, "Куртка");
        assertEquals("2/5", text(game, R.id.ss_current_page));
        assertEquals("Куртка", text(game, R.id.ss_text_skin_name));
        // The grouped price may use a no-break space (U+00A0) or a narrow no-break space (U+202F);
        // both become plain spaces before comparing.
        assertEquals("15 000 ₽", text(game, R.id.ss_text_price).replace('\u00a0', ' ').replace('\u202f', ' '));
        game.findViewById(R.id.ss_button_next_page).performClick();
        // Each button sends an RPC named after its action.
        assertEquals("grandClothes_right", last().name);
        game.findViewById(R.id.ss_button_previous_page).performClick();
        assertEquals("grandClothes_left", last().name);
        game.findViewById(R.id.ss_button_buy).performClick();
        assertEquals("grandClothes_buy", last().name);
        game.findViewById(R.id.ss_button_exit).performClick();
        assertEquals("grandClothes_exit", last().name);
        // Exit also closes the screen.
        assertNull(game.findViewById(R.id.ss_button_buy));

        // The registration form hides price and exit, its buy button sends select instead of buy,
        // and only the engine's exit command closes it.
        Engine.command("grandClothes_showAtRegistration", 3, 1, 7, "Рубашка");
        assertEquals(View.GONE, game.findViewById(R.id.ss_text_price).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.ss_button_exit).getVisibility());
        game.findViewById(R.id.ss_button_buy).performClick();
        assertEquals("grandClothes_select", last().name);
        Engine.command("grandClothes_exit");
        assertNull(game.findViewById(R.id.ss_button_buy));
    }

    @Test
    public void carDealerShowsTheCarAndSendsColourTestDriveAndBuy() throws InterruptedException {
        GrandGame game = Engine.startGame();
        // Seat count 4 is recorded for vehicle 411 before the menu asks for it.
        EngineCalls.setVehSeatsCount(411, 4);
        // Four cars with index 0 shown as 1/4, the price, vehicle 411, its name, speed 180 and 12
        // trunk slots.
        Engine.command("grandSelectCarMenu_show", 4, 0, 1500000, 411, "Ласточка", 180, 60, 12);
        assertEquals("1/4", text(game, R.id.current_page));
        // Normalized as in the clothes test.
        assertEquals("1 500 000 ₽", text(game, R.id.text_price).replace('\u00a0', ' ').replace('\u202f', ' '));
        assertEquals("180 км/ч", text(game, R.id.speed_value_text));
        assertEquals("12 ячеек", text(game, R.id.trunk_capacity_value_text));
        // the seats are asked of the engine for this vehicle until it knows them
        for (int i = 0; i < 150 && text(game, R.id.passenger_seats_value_text).trim().isEmpty(); i++) {
            // Up to 150 waits of 100 ms, about 15 s, each followed by running the UI queue so a
            // posted seat count can land.
            Thread.sleep(100);
            Engine.idle();
        }
        // The seat query names the shown vehicle.
        assertEquals(411, EngineCalls.last("getVehSeatsCount").args[0]);
        assertEquals("4", text(game, R.id.passenger_seats_value_text));
        // a car whose seats the engine doesn't know yet, then this one again: the first car's
        // poll, ending later, leaves the shown car's seats
        Engine.command("grandSelectCarMenu_show", 4, 1, 900000, 500, "Старушка", 120, 40, 6);
        Engine.command("grandSelectCarMenu_show", 4, 0, 1500000, 411, "Ласточка", 180, 60, 12);
        // Waits until car 411's seats are shown again.
        Launcher.await(() -> !text(game, R.id.passenger_seats_value_text).trim().isEmpty());
        // Only now is car 500 given a seat count, after the menu has moved on from it.
        EngineCalls.setVehSeatsCount(500, 2);
        // Gives the earlier poll for car 500 time to see 2 and post it; the text must still read
        // 4.
        Thread.sleep(500);
        Engine.idle();
        assertEquals("4", text(game, R.id.passenger_seats_value_text));

        ViewGroup colours = game.findViewById(R.id.color_picker);
        // The fourth swatch sends 2, so the sent value is not the child's index.
        colours.getChildAt(3).performClick();
        assertEquals(2, Engine.lastRpc("grandSelectCarMenu_color").readInt());
        game.findViewById(R.id.button_next_page).performClick();
        assertEquals("grandSelectCarMenu_right", last().name);
        game.findViewById(R.id.button_buy).performClick();
        assertEquals("grandSelectCarMenu_buy", last().name);
        game.findViewById(R.id.button_test_drive).performClick();
        assertEquals("grandSelectCarMenu_test", last().name);
        // Test drive closes the menu.
        assertNull(game.findViewById(R.id.button_buy));
    }

    @Test
    public void serviceStationCategoriesEntriesTotalAndBuy() {
        GrandGame game = Engine.startGame();
        // The station is built by commands in this order: init, categories with their entries, the
        // money, then show.
        Engine.command("grandServiceStation_init");
        Engine.command("grandServiceStation_addCategoryToList", 6);
        // Simple entry: category 6, name, price 5000.
        Engine.command("grandServiceStation_addCategorySimpleEntry", 6, "Тонировка 50%", 5000);
        // Int selector: category, name, price 1000, min 0, max 100, step 10, value 50.
        Engine.command("grandServiceStation_addCategorySelectorEntry", 6, "Прозрачность", 1000, 0, 100, 10, 50);
        // Float selector with the same layout: min 0, max 1, step 0.25, value 0.5.
        Engine.command("grandServiceStation_addCategorySelectorEntryFloat", 6, "Подвеска", 2000, 0f, 1f, 0.25f, 0.5f);
        Engine.command("grandServiceStation_addCategoryToList", 2);
        // Colour entry in category 2, price 7000.
        Engine.command("grandServiceStation_addCategorySelectColorEntry", 2, 7000);
        Engine.command("grandServiceStation_setMoneyText", 250000);
        Engine.command("grandServiceStation_show");
        assertEquals("Главная", text(game, R.id.service_station_header_text));
        // The buy button stays hidden until a total price is set.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.service_station_button_buy).getVisibility());

        // The category is found by its picture, not by its place in the list.
        category(game, R.drawable.service_station_toning).performClick();
        assertEquals(6, Engine.lastRpc("grandServiceStation_openCategory").readInt());
        ViewGroup content = game.findViewById(R.id.service_station_content);
        // One row for each of category 6's three entries.
        assertEquals(3, content.getChildCount());
        content.getChildAt(0).performClick();
        Rpc simple = Engine.lastRpc("grandServiceStation_selectSimple");
        assertEquals(6, simple.readInt());
        // Fields: category 6, entry index 0, and true for selected.
        assertEquals(0, simple.readInt());
        assertTrue(simple.readBoolean());
        content.getChildAt(1).findViewById(R.id.service_station_next).performClick();
        Rpc selector = Engine.lastRpc("grandServiceStation_selectSelectorValue");
        assertEquals(6, selector.readInt());
        assertEquals(1, selector.readInt());
        // Entry 1 goes one step up: 50 + 10 = 60.
        assertEquals(60, selector.readInt());
        content.getChildAt(2).findViewById(R.id.service_station_next).performClick();
        // 0.5 + 0.25 = 0.75.
        assertEquals("0.75", ((TextView) content.getChildAt(2).findViewById(R.id.service_station_input_text)).getText().toString());
        Rpc steps = Engine.lastRpc("grandServiceStation_selectSelectorValueFloat");
        steps.readInt();
        assertEquals(2, steps.readInt());
        // Entry 2 is sent as a step count, not a value: (0.75 − 0) / 0.25 = 3.
        assertEquals(3, steps.readInt());
        Engine.command("grandServiceStation_setTotalPrice", 8000);
        // The total price shows on the buy button.
        assertEquals("8000 ₽", text(game, R.id.service_station_button_buy));
        game.findViewById(R.id.service_station_button_buy).performClick();
        assertEquals("grandServiceStation_buy", last().name);

        // Back returns to the category list.
        game.findViewById(R.id.service_station_back).performClick();
        category(game, R.drawable.service_station_color).performClick();
        game.findViewById(R.id.service_station_color4).performClick();
        Rpc colour = Engine.lastRpc("grandServiceStation_selectColor");
        assertEquals(2, colour.readInt());
        assertEquals(0, colour.readInt());
        // Category 2, entry 0, and 3 for the button service_station_color4.
        assertEquals(3, colour.readInt());
        game.findViewById(R.id.service_station_exit).performClick();
        assertEquals("grandServiceStation_exit", last().name);
        // Exit sends its RPC and closes the station.
        assertNull(game.findViewById(R.id.service_station_content));
    }

    @Test
    public void aSelectorStaysWithinItsRange() {
        GrandGame game = Engine.startGame();
        Engine.command("grandServiceStation_init");
        Engine.command("grandServiceStation_addCategoryToList", 1);
        // Min 0, max 3, step 1, starting at the maximum.
        Engine.command("grandServiceStation_addCategorySelectorEntry", 1, "Мощность", 1000, 0, 3, 1, 3);
        // Min 0.5, max 2, step 0.25, starting at 0.5.
        Engine.command("grandServiceStation_addCategorySelectorEntryFloat", 1, "Развал", 1000, 0.5f, 2f, 0.25f, 0.5f);
        Engine.command("grandServiceStation_show");
        // The only category is shown in the left picture of the first row.
        game.findViewById(R.id.service_station_category_left).performClick();
        View selector = ((ViewGroup) game.findViewById(R.id.service_station_content)).getChildAt(0);
        selector.findViewById(R.id.service_station_next).performClick();

        // One step up from the maximum stays at 3, and 3 is still sent.
        assertEquals("3", ((TextView) selector.findViewById(R.id.service_station_input_text)).getText().toString());
        Rpc rpc = Engine.lastRpc("grandServiceStation_selectSelectorValue");
        rpc.readInt();
        rpc.readInt();
        assertEquals(3, rpc.readInt());

        // A float selector counts its steps from its minimum.
        View floatSelector = ((ViewGroup) game.findViewById(R.id.service_station_content)).getChildAt(1);
        floatSelector.findViewById(R.id.service_station_next).performClick();
        floatSelector.findViewById(R.id.service_station_next).performClick();
        // Two steps up reach 1.0: (1.0 − 0.5) / 0.25 = 2.
        assertEquals(2, steps());
        floatSelector.findViewById(R.id.service_station_prev).performClick();
        assertEquals("0.75", ((TextView) floatSelector.findViewById(R.id.service_station_input_text)).getText().toString());
        // One step back to 0.75: (0.75 − 0.5) / 0.25 = 1.
        assertEquals(1, steps());
    }

    /**
     * Reads the newest float selector RPC past its category and entry fields and returns the step
     * count; with none sent it throws NullPointerException.
     */
    private static int steps() {
        Rpc rpc = Engine.lastRpc("grandServiceStation_selectSelectorValueFloat");
        rpc.readInt();
        rpc.readInt();
        return rpc.readInt();
    }

    /**
     * Searches each row's left and right picture for one created from the given drawable resource,
     * through Robolectric's shadow. Pictures with no drawable are skipped, and no match fails the
     * test.
     */
    private static View category(GrandGame game, int drawable) {
        ViewGroup content = game.findViewById(R.id.service_station_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            for (int id : new int[] {R.id.service_station_category_left, R.id.service_station_category_right}) {
                ImageView image = content.getChildAt(i).findViewById(id);
                if (image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == drawable) {
                    return image;
                }
            }
        }
        throw new AssertionError("no category shows that picture");
    }

    /**
     * The newest RPC of any name; with none sent, get throws IndexOutOfBoundsException.
     */
    private static Rpc last() {
        return Engine.rpcs().get(Engine.rpcs().size() - 1);
    }

    /**
     * Text of a TextView by id; it throws if the view is gone, so closed menus are checked with
     * findViewById instead.
     */
    private static String text(GrandGame game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }
}
