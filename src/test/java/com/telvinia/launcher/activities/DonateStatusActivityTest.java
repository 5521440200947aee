/*
 * Checks the screen reached from the shop's "grand-donate:" link. It reads the amount from the
 * link, shows it and reports it as revenue. Its button then either credits the amount to the
 * signed-in account and finishes, or, with no session, restarts the launcher and finishes.
 */
package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.telvinia.cr.R;
import com.telvinia.launcher.InitMenuActivity;
import com.telvinia.launcher.Launcher;
import com.telvinia.launcher.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Account;

@RunWith(RobolectricTestRunner.class)
public class DonateStatusActivityTest {

    /**
     * The amount 500 is the URI's scheme-specific part, after the "grand-donate:" scheme.
     */
    private static final Intent FROM_THE_SHOP = new Intent(Intent.ACTION_VIEW, Uri.parse("grand-donate:500"));

    @Test
    public void theShopsLinkShowsTheAmountAndCreditsIt() throws Exception {
        Launcher.start();
        Account account = Launcher.signUp("Mirra");
        account.donate = 1500;
        Launcher.load();

        DonateStatusActivity status = Launcher.open(DonateStatusActivity.class, FROM_THE_SHOP);
        assertEquals("Вы успешно пополнили счёт на 500 рублей", ((TextView) status.findViewById(R.id.donate_status)).getText().toString());
        assertEquals(500, Launcher.event("successfully_donated").getInt("af_revenue"));
        Launcher.click(status.findViewById(R.id.donate_status_button));

        // 1 500 already on the account plus the 500 from the link.
        assertEquals(2000, SessionManager.getInstance().account.donate);
        assertTrue(status.isFinishing());
    }

    @Test
    public void withoutASessionTheLauncherStartsAgain() throws Exception {
        Launcher.start();

        DonateStatusActivity status = Launcher.open(DonateStatusActivity.class, FROM_THE_SHOP);
        Launcher.click(status.findViewById(R.id.donate_status_button));

        assertEquals(InitMenuActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
        // No account was signed in, so the session's account keeps -1 and nothing is credited.
        assertEquals(-1, SessionManager.getInstance().account.donate);
        assertTrue(status.isFinishing());
    }
}
