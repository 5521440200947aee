/*
 * Checks what the main menu shows once it loads: login, balance, total online count and a coupon
 * countdown, and how one split button routes taps. Account fields are set on the fake server
 * before Launcher.load, and each test waits for its menu to finish loading before asserting.
 */
package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.telvinia.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Account;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @Test
    public void showsTheLoginBalanceTotalOnlineAndCouponTime() throws Exception {
        Launcher.start();
        Account account = Launcher.signUp("Mirra");
        account.donate = 1500;
        // 3725 s is 1 h 2 min 5 s, so the countdown reads 01:02:05; it may tick down as far as
        // 01:02:00 before the check, which the regex allows.
        account.couponTime = (int) (System.currentTimeMillis() / 1000) + 3725;
        // in game on server 2, so one player online
        account.gameServer = 2;
        account.presence = "game";
        Launcher.load();

        MainMenuActivity menu = Launcher.open(MainMenuActivity.class);
        // The coupon text fills in after loading, so the wait is on it rather than on the spinner.
        Launcher.await(() -> menu.couponTimeTextView.getText().length() > 0);

        assertEquals(View.INVISIBLE, menu.spinKitView.getVisibility());
        assertEquals(View.VISIBLE, menu.userLoginTextView.getVisibility());
        assertEquals("Mirra", menu.userLoginTextView.getText().toString());
        // 1500 is shown with a space between thousands.
        assertEquals("1 500", menu.grandCoinsTextView.getText().toString());
        assertEquals("1", menu.totalOnlineTextView.getText().toString());
        assertEquals(View.VISIBLE, menu.couponImageView.getVisibility());
        assertTrue(menu.couponTimeTextView.getText().toString(), menu.couponTimeTextView.getText().toString().matches("01:02:0[0-5]"));
    }

    @Test
    public void anExpiredCouponIsHidden() throws Exception {
        Launcher.start();
        // A coupon that ended one second ago.
        Launcher.signUp("Mirra").couponTime = (int) (System.currentTimeMillis() / 1000) - 1;
        Launcher.load();

        MainMenuActivity menu = Launcher.open(MainMenuActivity.class);
        Launcher.await(() -> menu.spinKitView.getVisibility() == View.INVISIBLE);

        assertEquals(View.GONE, menu.couponImageView.getVisibility());
        assertEquals(View.GONE, menu.couponTimeTextView.getVisibility());
        // No countdown timer is created for an expired coupon.
        assertEquals(null, menu.timer);
    }

    @Test
    public void theShopAndAccountButtonOpensTheShopOnItsLeftHalfAndTheAccountOnItsRight() throws Exception {
        Launcher.start();
        Launcher.signIn("Mirra");
        MainMenuActivity menu = Launcher.open(MainMenuActivity.class);
        View button = menu.findViewById(com.telvinia.cr.R.id.left_menu_button);

        Launcher.touch(button, 1, 1);
        assertEquals(DonateMenuActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // width - 1 is the rightmost pixel, on the account half.
        Launcher.touch(button, button.getWidth() - 1, 1);
        assertEquals(AccountMenuActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
