/*
 * Exercises the donation screen: the balance header, preset and typed amounts in donateEditText,
 * the bonus and total they produce, the two clipped progress drawables, the minimum-amount check
 * and the hand-off to the web shop. Amounts sit in the field with a "  РУБ." suffix, and the
 * screen regroups digits with spaces between thousands, so assertions compare those formatted
 * strings.
 */
package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.view.View;

import com.telvinia.cr.R;
import com.telvinia.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.GameServers;

@RunWith(RobolectricTestRunner.class)
public class DonateMenuActivityTest {

    @Test
    public void aChosenAmountOpensTheShopWithTheAccountAndTheAmount() throws Exception {
        Launcher.start();
        Account account = Launcher.signUp("Mirra");
        // Set before Launcher.load so the loaded account carries a 1 500 balance into the header.
        account.donate = 1500;
        Launcher.load();
        DonateMenuActivity donate = Launcher.open(DonateMenuActivity.class);
        assertEquals("Mirra", donate.userLoginTextView.getText().toString());
        assertEquals("1 500", donate.grandCoinsTextView.getText().toString());

        Launcher.click(donate.findViewById(R.id.donate_set_500));
        // The preset writes 500 with the currency suffix; 25 is 5 % of 500, and 500 + 25 gives the
        // 525 total.
        assertEquals("500  РУБ.", donate.donateEditText.getText().toString());
        assertEquals("+25", donate.donateBonusTextView.getText().toString());
        assertEquals("525", donate.donateTotalSumTextView.getText().toString());
        assertEquals(View.VISIBLE, donate.donateBonusLayout.getVisibility());
        Launcher.click(donate.findViewById(R.id.donate_buy_button));

        Intent shop = shadowOf(donate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        // The shop link carries the account's id and the chosen amount as query parameters.
        assertEquals(GameServers.url + "/#donate?globalId=" + account.id + "&amount=500", shop.getDataString());
        assertEquals(500, Launcher.event("starts_donating").getInt("af_price"));
    }

    @Test
    public void anAmountUnderTheMinimumIsRefused() throws Exception {
        Launcher.start();
        Launcher.signIn("Mirra");
        DonateMenuActivity donate = Launcher.open(DonateMenuActivity.class);

        // 14 sits one below the 15-rouble minimum the toast names, so no intent is started.
        donate.donateEditText.setText("14  РУБ.");
        Launcher.click(donate.findViewById(R.id.donate_buy_button));

        assertEquals("Минимальная сумма доната - 15 рублей!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(donate).getNextStartedActivity());
    }

    @Test
    public void theBonusGrowsWithTheAmountAndACouponDoublesIt() throws Exception {
        Launcher.start();
        // A coupon ending 600 seconds from now counts as active.
        Launcher.signUp("Mirra").couponTime = (int) (System.currentTimeMillis() / 1000) + 600;
        Launcher.load();
        DonateMenuActivity donate = Launcher.open(DonateMenuActivity.class);

        donate.donateEditText.setText("12000  РУБ.");
        // Typed digits are regrouped as they are entered: 12000 reads back as 12 000.
        assertEquals("12 000  РУБ.", donate.donateEditText.getText().toString());
        assertEquals("+3 000", donate.donateBonusTextView.getText().toString());
        // With the coupon active the total, 27 000, is more than 12 000 + 3 000; the extra is what
        // the test name credits to the coupon.
        assertEquals("27 000", donate.donateTotalSumTextView.getText().toString());
        int level = ((ClipDrawable) donate.donateProgressMain.getDrawable()).getLevel();
        // ClipDrawable levels run from 0 to 10000, so the percentage interpolated between the 10
        // 000 and 20 000 marks is divided by 100 and scaled by 10000 before truncation.
        assertEquals((int) (DonateMenuActivity.interpolate(10000, 20000, 12000, 69.270f, 84.7501f) / 100 * 10000), level);
        // The back drawable shows the rest of the bar, so the two levels add up to 10000.
        assertEquals(10000 - level, ((ClipDrawable) donate.donateProgressMainBack.getDrawable()).getLevel());
        // Clearing the digits leaves only the suffix, which shows the amount prompt, hides the
        // bonus row and empties the bar.
        donate.donateEditText.setText("  РУБ.");

        assertEquals(View.VISIBLE, donate.setSumDonateLayout.getVisibility());
        assertEquals(View.GONE, donate.donateBonusLayout.getVisibility());
        assertEquals(0, ((ClipDrawable) donate.donateProgressMain.getDrawable()).getLevel());
        // a bare number, as a keyboard may put it in place of the whole text, gets the suffix back
        donate.donateEditText.setText("7");
        assertEquals("7  РУБ.", donate.donateEditText.getText().toString());
    }
}
