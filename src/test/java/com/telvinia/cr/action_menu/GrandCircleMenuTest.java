/*
 * Tests of the circle action menu, driven through engine commands and synthetic finger taps. Each
 * test starts a game, adds items with actionMenu_addItem and opens the menu. It then lets the main
 * looper run so the menu is shown, and taps points computed from the view's centre and its three
 * radii. After each tap the test checks the RPC the menu sent back, its visibility or its centre
 * image. The tap helper ends with Engine.idle, so an RPC can be read right after the tap that
 * caused it.
 */
package com.telvinia.cr.action_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telvinia.cr.Engine;
import com.telvinia.cr.Engine.Rpc;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The action menu: the engine fills and opens it, the player taps an item or the centre. */
@RunWith(RobolectricTestRunner.class)
public class GrandCircleMenuTest {

    @Test
    public void aTappedItemIsSentAndTheCentreCloses() {
        GrandGame game = Engine.startGame();
        Engine.command("actionMenu_addItem", 0, 0, -1, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0);
        Engine.command("actionMenu_addItem", 0, 1, -1, 0, 6, 0, 0, 0, 0, 0, 0, 0, 0);
        Engine.command("actionMenu_open");
        // The open command is handled on the main looper, so the view is not visible before these
        // 100 ms are run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        GrandCircleMenuView menu = game.findViewById(R.id.grand_circle_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());

        // slot 0 runs clockwise from 12 o'clock, so a point right of the centre on the inner ring
        tap(menu, menu.centerX + (menu.innerRadius + menu.middleRadius) / 2, menu.centerY);
        // The click RPC carries the ring first (0 here) and then the value given as the fifth
        // addItem argument (5).
        Rpc click = Engine.lastRpc("actionMenu_itemClickFirstCircle");
        assertEquals(0, click.readInt());
        assertEquals(5, click.readInt());

        // a press and release on one 30° position of the outer ring, 45° past 3 o'clock
        int r = (menu.middleRadius + menu.ringRadius) / 2;
        // Screen y grows downward, so a positive sine puts the point below the centre, clockwise
        // from 3 o'clock.
        tap(menu, menu.centerX + (int) (r * Math.cos(Math.toRadians(45))), menu.centerY + (int) (r * Math.sin(Math.toRadians(45))));
        // Only checks that a second-ring RPC went out, not its contents.
        assertNotNull(Engine.lastRpc("actionMenu_itemClickSecondCircle"));

        // With no nested ring open, the centre sends the exit RPC and hides the menu.
        tap(menu, menu.centerX, menu.centerY);
        assertNotNull(Engine.lastRpc("actionMenu_exit"));
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void theOuterRingOpensAnItemsRingAndTheCentreStepsBack() {
        GrandGame game = Engine.startGame();
        // ring 0 holds one item that leads to ring 1, ring 1 one item of its own
        Engine.command("actionMenu_addItem", 0, 0, 1, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0);
        Engine.command("actionMenu_addItem", 1, 0, -1, 0, 9, 0, 0, 0, 0, 0, 0, 0, 0);
        Engine.command("actionMenu_open");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        GrandCircleMenuView menu = game.findViewById(R.id.grand_circle_menu);
        // A freshly opened menu shows EXIT in the centre; a nested ring changes it to BACK.
        assertEquals(GrandCircleMenuView.CenterImageType.EXIT, menu.getCenterImageType());

        // the outer ring just below 3 o'clock
        int r = (menu.middleRadius + menu.ringRadius) / 2;
        // This outer-ring position holds ring 0's item whose third argument is 1, so the tap opens
        // ring 1.
        tap(menu, menu.centerX + (int) (r * Math.cos(Math.toRadians(15))), menu.centerY + (int) (r * Math.sin(Math.toRadians(15))));
        assertEquals(GrandCircleMenuView.CenterImageType.BACK, menu.getCenterImageType());
        // The same inner-ring point as in the first test now hits ring 1's item, so the RPC reads
        // 1 then 9.
        tap(menu, menu.centerX + (menu.innerRadius + menu.middleRadius) / 2, menu.centerY);
        Rpc click = Engine.lastRpc("actionMenu_itemClickFirstCircle");
        assertEquals(1, click.readInt());
        assertEquals(9, click.readInt());

        // From a nested ring the centre steps back to ring 0: no exit RPC is sent and the menu
        // stays visible.
        tap(menu, menu.centerX, menu.centerY);
        assertEquals(GrandCircleMenuView.CenterImageType.EXIT, menu.getCenterImageType());
        assertNull(Engine.lastRpc("actionMenu_exit"));
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    /**
     * The down and the up are at the same point, 50 ms apart, so the view sees a press and release
     * rather than a drag.
     */
    private static void tap(View view, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Engine.idle();
    }
}
