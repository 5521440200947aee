/*
 * Runs the new-year mini-games that engine commands open, using touch events, taps and the
 * Robolectric main looper. Each test checks the RPC the game sends at its end and that its views
 * are removed afterwards. The tests advance the main looper by a given number of milliseconds with
 * play or idleFor, so the held switch and the card pair closing happen at known moments.
 */
package com.telvinia.cr.new_year;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;
import com.telvinia.cr.jobs.Screens;
import com.telvinia.cr.new_year.find_a_couple.adapters.GrandFindACoupleAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new-year events the engine opens: electric puzzle, find a couple, gift wrapping, event info. */
@RunWith(RobolectricTestRunner.class)
public class NewYearEventsTest {

    @Test
    public void theSwitchHeldForASecondTurnsTheLightOn() {
        GrandGame game = Engine.startGame();
        Engine.command("electric_show");
        View lever = game.findViewById(R.id.electric_back);

        // A press released at once, followed by 1500 ms of looper time, must not finish the
        // puzzle: no electric_end is sent, and the light's drawable level stays 0.
        touch(lever, MotionEvent.ACTION_DOWN);
        touch(lever, MotionEvent.ACTION_UP);
        play(1500);
        assertNull(Engine.lastRpc("electric_end"));
        assertEquals(0, ((android.widget.ImageView) game.findViewById(R.id.electric_item)).getDrawable().getLevel());

        // This time the press is never released; after 1500 ms the end RPC is sent and the puzzle
        // is removed.
        touch(lever, MotionEvent.ACTION_DOWN);
        play(1500);
        assertNotNull(Engine.lastRpc("electric_end"));
        assertNull(game.findViewById(R.id.electric_back));
    }

    @Test
    public void everyCoupleFoundWinsThePrize() {
        GrandGame game = Engine.startGame();
        Engine.command("findACouple_show", "Шапка", "hat");
        GrandFindACoupleAdapter cards = (GrandFindACoupleAdapter) ((RecyclerView) game.findViewById(R.id.fac_recycler)).getAdapter();
        // The 18 cards are tracked as items with a pair index and a flipped flag.
        assertEquals(18, cards.getItemCount());
        assertEquals("Шапка", ((TextView) game.findViewById(R.id.fac_result_text)).getText().toString());

        int first = 0;
        int other = 1;
        while (cards.items.get(other).index == cards.items.get(first).index) other++;
        Screens.tap(cards.itemViews.get(first));
        cards.itemViews.get(other).performClick();
        // a third card tapped once the cards are enabled again, before the pair closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        int third = other + 1;
        while (cards.items.get(third).index == cards.items.get(first).index) third++;
        // The third card also differs from card 0, and it is clicked directly without Screens.tap.
        cards.itemViews.get(third).performClick();
        Screens.play();
        // After the mismatch the attempts counter reads 19, and card 0 is face down again.
        assertEquals("19", ((TextView) game.findViewById(R.id.fac_attempts)).getText().toString());
        assertEquals(false, cards.items.get(first).flipped);

        // Taps each face-down card and then every later card with the same pair index, so each
        // pair is found in one go; cards already matched stay flipped and are skipped.
        for (int i = 0; i < cards.items.size(); i++) {
            if (cards.items.get(i).flipped) continue;
            Screens.tap(cards.itemViews.get(i));
            for (int j = i + 1; j < cards.items.size(); j++) {
                if (cards.items.get(j).index == cards.items.get(i).index) Screens.tap(cards.itemViews.get(j));
            }
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.fac_success_result).getVisibility());
        Screens.tap(game.findViewById(R.id.fac_take_btn));

        assertNotNull(Engine.lastRpc("findACouple_success"));
        assertNull(game.findViewById(R.id.fac_recycler));
    }

    @Test
    public void theGiftIsWrappedSideBySideAndTiedWithTheBow() {
        GrandGame game = Engine.startGame();
        Engine.command("giftWrapping_show");
        // The bow and the right side are tapped before the other sides, out of order.
        Screens.tap(game.findViewById(R.id.gw_bow));
        Screens.tap(game.findViewById(R.id.gw_right_2));

        int[] sides = {R.id.gw_top_1, R.id.gw_top_2, R.id.gw_left_1, R.id.gw_left_2, R.id.gw_bottom_1, R.id.gw_bottom_2, R.id.gw_right_1, R.id.gw_right_2};
        for (int side : sides) Screens.tap(game.findViewById(side));
        // After the eight sides the counter reads 9/10 and the end RPC has not been sent; only the
        // bow tap after them finishes the game.
        assertEquals("9/10", ((TextView) game.findViewById(R.id.gw_state_counter)).getText().toString());
        assertNull(Engine.lastRpc("giftWrapping_end"));

        Screens.tap(game.findViewById(R.id.gw_bow));
        assertNotNull(Engine.lastRpc("giftWrapping_end"));
        assertEquals("10/10", ((TextView) game.findViewById(R.id.gw_state_counter)).getText().toString());
        // Two rounds of main-looper work pass before the gift-wrapping views are gone.
        Screens.play();
        Screens.play();
        assertNull(game.findViewById(R.id.gw_bow));
    }

    @Test
    public void theEventInfoIsPagedAndLeadsToTheEvent() {
        GrandGame game = Engine.startGame();
        Engine.command("eventInfo_show");
        assertEquals("1", ((TextView) game.findViewById(R.id.ei_counter)).getText().toString());
        Screens.tap(game.findViewById(R.id.ei_goto));
        assertNotNull(Engine.lastRpc("eventInfo_goto"));

        // Seven taps from page 1 would reach 8, but the counter stops at 7, so the last taps do
        // not move past the last page.
        for (int i = 0; i < 7; i++) Screens.tap(game.findViewById(R.id.ei_next));
        assertEquals("7", ((TextView) game.findViewById(R.id.ei_counter)).getText().toString());
        assertEquals("ПРИЗЫ ЗА КОНФЕТЫ", ((TextView) game.findViewById(R.id.ei_title)).getText().toString());
        // On the last page the goto button is INVISIBLE.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.ei_goto).getVisibility());

        Screens.tap(game.findViewById(R.id.ei_close));
        assertNull(game.findViewById(R.id.ei_counter));
    }

    /**
     * Builds the event with down time and event time both set to now, at point (10, 10) with no
     * meta state, and sends it straight to the view.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /**
     * Advances the main looper clock by millis and runs the tasks that fall due in that span.
     */
    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
