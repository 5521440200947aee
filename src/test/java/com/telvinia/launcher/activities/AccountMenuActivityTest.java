package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvinia.cr.R;
import com.telvinia.launcher.Launcher;
import com.telvinia.launcher.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.GameServers;

@RunWith(RobolectricTestRunner.class)
public class AccountMenuActivityTest {

    /** The account screen as the main menu's button opens it, the characters loaded there. */
    private static AccountMenuActivity open() {
        MainMenuActivity menu = Launcher.open(MainMenuActivity.class);
        // The account screen is opened only after spinKitView turns INVISIBLE, so the characters
        // are already loaded when it reads them.
        Launcher.await(() -> menu.spinKitView.getVisibility() == View.INVISIBLE);
        return Launcher.open(AccountMenuActivity.class);
    }

    @Test
    public void showsEachCharactersLevelMoneyAndProperty() throws Exception {
        Launcher.start();
        Account account = Launcher.signIn("Mirra");
        // The second argument is the server, as in the creator test. Only vehicleId is set here,
        // so every other value checked below comes from what Launcher.character fills in.
        Launcher.character(account, 1, "Ivan_Petrov", 0).put("vehicleId", 411);
        Launcher.character(account, 2, "Anna_Petrova", 0).put("level", 120).put("money", 5).put("house", "Дом №12");
        AccountMenuActivity screen = open();

        // One row per character, in the order they were added: Ivan_Petrov is row 0 and
        // Anna_Petrova is row 1.
        assertEquals(2, screen.launcherCharactersLayout.getChildCount());
        // The row's level is shown as two digits, "07".
        assertEquals("07", text(screen.launcherCharactersLayout.getChildAt(0), R.id.account_top_platform_level));
        assertEquals("Ivan_Petrov", screen.playerUserName.getText().toString());
        assertEquals("SERVER #1", screen.serverName.getText().toString());
        assertEquals("3 / 8", screen.playerSubLevelTextView.getText().toString());
        assertEquals("12", screen.playedHoursTextView.getText().toString());
        // Money is shown with the ruble sign and thousands split by a space: 1500 reads "₽ 1 500"
        // and 250000 reads "₽ 250 000".
        assertEquals("₽ 1 500", screen.moneyText.getText().toString());
        assertEquals("₽ 250 000", screen.moneyInBankText.getText().toString());
        // A character without a house shows a dash in the first info block.
        assertEquals("—", screen.infoBlockContent1.getText().toString());
        // the character's skin and vehicle pictures
        assertNotNull(screen.skinImageView.getDrawable());
        assertNotNull(screen.vehicleImageView.getDrawable());
        // Clicking a row switches the details to that character and moves the select marker from
        // row 0 to row 1, as the asserts below check.
        Launcher.click(screen.launcherCharactersLayout.getChildAt(1));

        assertEquals("Anna_Petrova", screen.playerUserName.getText().toString());
        assertEquals("120", screen.playerLevelTextView.getText().toString());
        assertEquals("₽ 5", screen.moneyText.getText().toString());
        assertEquals("Дом №12", screen.infoBlockContent1.getText().toString());
        assertEquals(View.VISIBLE, screen.launcherCharactersLayout.getChildAt(1).findViewById(R.id.account_top_select).getVisibility());
        assertEquals(View.INVISIBLE, screen.launcherCharactersLayout.getChildAt(0).findViewById(R.id.account_top_select).getVisibility());
    }

    @Test
    public void withoutCharactersTheScreenSaysSo() throws Exception {
        Launcher.start();
        Launcher.signIn("Mirra");
        AccountMenuActivity screen = open();

        // With no characters, the help text appears and the name field is hidden instead of left
        // empty.
        assertEquals(View.VISIBLE, screen.emptyCharactersHelpText.getVisibility());
        assertEquals(View.INVISIBLE, screen.playerUserName.getVisibility());
    }

    @Test
    public void aPromoCodeIsCreatedForItsPriceAndAwaitsModeration() throws Exception {
        Launcher.start();
        Account account = Launcher.signUp("Mirra");
        account.donate = 300;
        Launcher.load();
        AccountMenuActivity screen = open();
        // The code field is hidden until the create button is clicked.
        assertEquals(View.GONE, screen.promoEdit.getVisibility());

        Launcher.click(screen.createPromoButton);
        assertEquals(View.VISIBLE, screen.promoEdit.getVisibility());
        screen.promoEdit.setText("GRAND10");
        Launcher.click(screen.promoEditButton);
        // Waits for the reply: the session's account gets promoModer only after the server has
        // accepted the code.
        Launcher.await(() -> SessionManager.getInstance().account.promoModer != null);

        assertEquals("GRAND10", GameServers.last("api/settings/promocode").body.getString("promocode"));
        assertEquals("GRAND10", account.promoModer);
        // Creating the code costs 250 GC, so the balance of 300 drops to 50.
        assertEquals(50, account.donate);
        assertEquals("Промокод успешно создан", ShadowToast.getTextOfLatestToast());
        Launcher.click(screen.findViewById(R.id.promo_close_button));
        assertEquals(View.GONE, screen.promoEdit.getVisibility());
        assertEquals("GRAND10", screen.promoNameTextView.getText().toString());
        // Once the panel is closed, the code shows as the promo name, with the moderation note
        // below it.
        assertEquals("Ваш промокод находится на модерации", screen.getPromoHelpTextBottom.getText().toString());
    }

    @Test
    public void aPromoCodeIsRefusedWithoutItsPriceOrOfAWrongLength() throws Exception {
        Launcher.start();
        Account account = Launcher.signUp("Mirra");
        account.donate = 100;
        Launcher.load();
        AccountMenuActivity screen = open();
        Launcher.click(screen.createPromoButton);

        screen.promoEdit.setText("abc");
        Launcher.click(screen.promoEditButton);
        // "abc" has 3 characters, below the 4 to 10 allowed, so the screen refuses it and sends no
        // request.
        assertEquals("Длина промокода должна быть от 4 до 10 символов", ShadowToast.getTextOfLatestToast());
        assertNull(GameServers.last("api/settings/promocode"));
        screen.promoEdit.setText("GRAND10");
        Launcher.click(screen.promoEditButton);
        // "GRAND10" passes the length check and is sent, so the wait needs both the request and a
        // second toast, the server's refusal.
        Launcher.await(() -> GameServers.last("api/settings/promocode") != null && ShadowToast.shownToastCount() == 2);

        // With 100 GC against a price of 250, the server refuses. Its message ends with "(donate ,
        // create_promo)", and neither the balance nor promoModer changes on either side.
        assertEquals("Для создания промокода необходимо 250 GC\n(donate , create_promo)", ShadowToast.getTextOfLatestToast());
        assertEquals(100, account.donate);
        assertNull(account.promoModer);
        assertNull(SessionManager.getInstance().account.promoModer);
    }

    @Test
    public void thePromoPanelShowsTheMembersAndWhichPrizesAreReachedClaimedOrToClaim() throws Exception {
        Launcher.start();
        Account account = Launcher.signUp("Mirra");
        // Five members, with prize 1 already claimed, give one slot of each state checked below.
        account.promoCount = 5;
        account.claimedPrizes.add(1);
        Launcher.load();
        AccountMenuActivity screen = open();

        Launcher.click(screen.createPromoButton);
        assertEquals("5", screen.promoMembersText.getText().toString());
        assertEquals(View.VISIBLE, screen.promoMembersText.getVisibility());
        assertEquals(View.INVISIBLE, screen.promoGiftIcon.getVisibility());
        // prizesListLayout holds one more child than the three prizes.
        assertEquals(3, screen.prizesListLayout.getChildCount() - 1);
        // The progress list has six children; children 0, 2 and 4 are checked here.
        assertEquals(6, screen.promoProgressListLayout.getChildCount());
        ConstraintLayout claimed = (ConstraintLayout) screen.promoProgressListLayout.getChildAt(0);
        assertEquals(R.drawable.launcher_promo_slot_back_en, resourceOf((AppCompatImageView) claimed.getChildAt(0)));
        assertEquals("1", ((TextView) claimed.getChildAt(1)).getText().toString());
        AppCompatImageView toClaim = (AppCompatImageView) screen.promoProgressListLayout.getChildAt(2);
        assertEquals(R.drawable.launcher_promo_get_prize, resourceOf(toClaim));
        ConstraintLayout notReached = (ConstraintLayout) screen.promoProgressListLayout.getChildAt(4);
        assertEquals(R.drawable.launcher_promo_slot_back, resourceOf((AppCompatImageView) notReached.getChildAt(0)));
        Launcher.click(toClaim);

        assertEquals("Для получения приза зайдите на сервер и откройте Главное меню игры -> Промокоды", ShadowToast.getTextOfLatestToast());
        Launcher.await(() -> GameServers.last("cdn/promo/5_active.png") != null);
    }

    private static int resourceOf(AppCompatImageView view) {
        // Robolectric's drawable shadow reports the resource id the drawable was loaded from, so
        // the test can tell which slot picture is shown.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
