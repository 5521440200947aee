/*
 * Opens the accessories shop, fills it through accessoriesShop_addItem and walks through a
 * purchase: opening a category, selecting and buying an item, turning the player by dragging, then
 * going back and closing. Each step is checked by the RPC it sends or by the last recorded engine
 * call.
 */
package com.telvinia.cr.accessories.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import engine.EngineCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The accessories shop: categories, the items of one, rotating the player, buying. */
@RunWith(RobolectricTestRunner.class)
public class GrandAccessoriesShopTest {

    @Test
    public void anItemOfACategoryIsSelectedAndBought() {
        GrandGame game = Engine.startGame();
        Engine.command("accessoriesShop_open");
        // Opening the shop immediately requests its data from the engine.
        assertEquals("accessoriesShop_getData", Engine.lastRpc("accessoriesShop_getData").name);
        Engine.command("accessoriesShop_addItem", 12, 1, "Кепка", 500, "hat_12", false);
        Engine.command("accessoriesShop_addItem", 13, 1, "Шляпа", 90, "hat_13", true);
        Engine.command("accessoriesShop_addItem", 20, 4, "Очки", 700, "glasses_20", false);
        ViewGroup list = game.findViewById(R.id.shop_recycler);
        // Six rows are listed at this level, and the buy button stays hidden while nothing is
        // selected.
        assertEquals(6, list.getChildCount());
        assertEquals(View.GONE, game.findViewById(R.id.shop_buy_button).getVisibility());

        // The second row opens the hats: the two rows then listed are the two items added with 1
        // as their second argument, and the second shows its price as 90 GC.
        list.getChildAt(1).performClick();
        assertEquals("ШАПКИ", text(game, R.id.shop_header));
        assertEquals(2, list.getChildCount());
        assertEquals("90 GC", ((TextView) list.getChildAt(1).findViewById(R.id.shop_item_price)).getText().toString());
        // Selecting that item sends its id 13, and the buy button then sends the same id.
        list.getChildAt(1).performClick();
        assertEquals(13, Engine.lastRpc("accessoriesShop_select").readInt());
        game.findViewById(R.id.shop_buy_button).performClick();
        assertEquals(13, Engine.lastRpc("accessoriesShop_buy").readInt());

        // dragging on the shop turns the player
        View root = (View) game.findViewById(R.id.shop_header).getParent();
        long now = SystemClock.uptimeMillis();
        // A 100-pixel drag to the right is reported as rotatePlayer(5f), one twentieth of the
        // distance in this case.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 50, 0));
        assertEquals(5f, EngineCalls.last("rotatePlayer").args[0]);

        // Back sends accessoriesShop_unselect as the latest RPC and restores the shop's main
        // header; close sends accessoriesShop_close and removes the list from the activity.
        game.findViewById(R.id.shop_back_button).performClick();
        assertEquals("accessoriesShop_unselect", Engine.rpcs().get(Engine.rpcs().size() - 1).name);
        assertEquals("МАГАЗИН АКСЕССУАРОВ", text(game, R.id.shop_header));
        game.findViewById(R.id.shop_close_button).performClick();
        assertEquals("accessoriesShop_close", Engine.rpcs().get(Engine.rpcs().size() - 1).name);
        assertNull(game.findViewById(R.id.shop_recycler));
    }

    private static String text(GrandGame game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }
}
