/*
 * Drives the settings screen for a signed-in account. The tests cover changing the login through
 * api/register and its local and server-side refusals. They cover binding VK through the SDK's web
 * sign-in and Discord through a browser deep link, after which each button changes. They also
 * check that switches are written to PrefsStore at once and restored on reopening, and that the
 * dev-version row appears only when a dev server is available. Each test reopens the screen to
 * check what persists, and the drain loops empty queued starts first.
 */
package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.launcher.LauncherManager;
import app.launcher.tasks.PrefsStore;

import com.telvinia.cr.R;
import com.telvinia.launcher.Launcher;
import com.telvinia.launcher.activities.auth.VkAuthActivity;
import com.vk.api.sdk.ui.VKWebViewAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.GameServers;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuActivityTest {

    private static SharedPreferences prefs() {
        // The same SharedPreferences that the settings switches write to, read straight after each
        // touch.
        return PrefsStore.getInstance().prefs;
    }

    @Test
    public void theLoginNameIsChanged() throws Exception {
        Launcher.start();
        Account account = Launcher.signIn("Mirra");
        SettingsMenuActivity settings = Launcher.open(SettingsMenuActivity.class);
        assertEquals("Mirra", settings.accountEditText.getText().toString());

        settings.accountEditText.setText("Mirra_77");
        Launcher.click(settings.findViewById(R.id.login_edit_button));
        // The server's account record changes only when the register call is answered.
        Launcher.await(() -> "Mirra_77".equals(account.login));

        // The new login goes out in the body of api/register.
        assertEquals("Mirra_77", GameServers.last("api/register").body.getString("login"));
        Launcher.await(() -> "Имя аккаунта успешно изменено".equals(ShadowToast.getTextOfLatestToast()));
        // the menus show the new login without a restart
        assertEquals("Mirra_77", Launcher.open(MainMenuActivity.class).userLoginTextView.getText().toString());
        // A freshly opened settings screen also reads the new login.
        assertEquals("Mirra_77", Launcher.open(SettingsMenuActivity.class).accountEditText.getText().toString());
    }

    @Test
    public void aLoginNameOfAWrongLengthOrLettersIsRefused() throws Exception {
        Launcher.start();
        Account account = Launcher.signIn("Mirra");
        SettingsMenuActivity settings = Launcher.open(SettingsMenuActivity.class);
        // The call count is snapshotted so the next check can show that the three-letter name sent
        // nothing.
        int registered = GameServers.calls().size();

        settings.accountEditText.setText("Mir");
        Launcher.click(settings.findViewById(R.id.login_edit_button));
        assertEquals("Ник должен быть больше 3-х и меньше 16-ти символов", ShadowToast.getTextOfLatestToast());
        assertEquals(registered, GameServers.calls().size());
        // This name passes the local length check but is refused by the server; the second toast
        // carries the server's error.
        settings.accountEditText.setText("Мирра");
        Launcher.click(settings.findViewById(R.id.login_edit_button));
        Launcher.await(() -> ShadowToast.shownToastCount() == 2);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("(regexp , register)"));
        // After a refusal the login stays unchanged and no screen is started.
        assertEquals("Mirra", account.login);
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void aVkAccountIsBoundAndItsButtonThenShowsItAndDoesNothing() throws Exception {
        Launcher.start();
        Account account = Launcher.signIn("Mirra");
        // A system account of type com.vkontakte.account is added before the screen opens.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new android.accounts.Account("mirra", "com.vkontakte.account"));
        SettingsMenuActivity settings = Launcher.open(SettingsMenuActivity.class);
        // Before binding, the button shows the plain VK drawable.
        assertEquals(R.drawable.launcher_vk_button, shadowOf(settings.vkButton.getDrawable()).getCreatedFromResId());

        Launcher.click(settings.vkButton);
        VkAuthActivity vk = Launcher.next(settings, VkAuthActivity.class);
        // "update" binds VK to the signed-in account; the same type is sent to api/auth/vk below.
        assertEquals("update", vk.authType);
        // the VK SDK's sign-in screen answers
        ShadowActivity.IntentForResult signIn = shadowOf(vk).getNextStartedActivityForResult();
        // Builds the SDK's sign-in screen from the request intent and hands its result back to
        // VkAuthActivity, as a finished web sign-in would.
        VKWebViewAuthActivity web = Robolectric.buildActivity(VKWebViewAuthActivity.class, signIn.intent).setup().get();
        shadowOf(vk).receiveResult(signIn.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        Launcher.await(vk::isFinishing);

        assertEquals("update", GameServers.last("api/auth/vk").body.getString("type"));
        // The token sent in tokenAuth becomes the account's VK binding on the server.
        assertEquals(GameServers.last("api/auth/vk").body.getString("tokenAuth"), account.vk);
        assertEquals("VK успешно привязан", ShadowToast.getTextOfLatestToast());
        SettingsMenuActivity again = Launcher.open(SettingsMenuActivity.class);
        while (shadowOf(again).getNextStartedActivity() != null) ;
        // Once bound, the button switches to the bonus drawable, and clicking it starts nothing.
        assertEquals(R.drawable.launcher_vk_bonus_en_button, shadowOf(again.vkButton.getDrawable()).getCreatedFromResId());
        Launcher.click(again.vkButton);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void theSwitchesAreKeptAndTheTabsShowTheirPanels() throws Exception {
        Launcher.start();
        Launcher.signIn("Mirra");
        SettingsMenuActivity settings = Launcher.open(SettingsMenuActivity.class);
        assertEquals(View.VISIBLE, settings.accountEditText.getVisibility());
        // The account tab is shown first, with the common panel hidden.
        assertEquals(View.GONE, settings.fullscreenSettingsSwitch.getVisibility());

        Launcher.click(settings.menuCommonTab);
        assertEquals(View.GONE, settings.accountEditText.getVisibility());
        assertEquals(View.VISIBLE, settings.fullscreenSettingsSwitch.getVisibility());
        assertEquals(R.drawable.launcher_settings_common_en, shadowOf(settings.menuCommonTab.getDrawable()).getCreatedFromResId());
        // Turning fullscreen on brings up an alert dialog.
        Launcher.touch(settings.fullscreenSettingsSwitch, 1, 1);
        assertEquals("Для применения безграничности экрана советуем перезайти Вам в игру",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Show FPS is turned on and then off; each touch is written at once, so the prefs read
        // true and then false.
        Launcher.touch(settings.showFpsSwitch, 1, 1);
        assertTrue(prefs().getBoolean("use_fullscreen", false));
        assertTrue(prefs().getBoolean("show_fps", false));
        Launcher.touch(settings.showFpsSwitch, 1, 1);
        assertFalse(prefs().getBoolean("show_fps", true));
        Launcher.click(settings.menuGraphicsTab);
        assertEquals(View.VISIBLE, settings.graphicsSettingsScroll.getVisibility());
        assertEquals(View.GONE, settings.fullscreenSettingsSwitch.getVisibility());
        Launcher.click(settings.menuSoundTab);
        assertEquals(View.VISIBLE, settings.soundSettingsScroll.getVisibility());
        assertEquals(View.GONE, settings.graphicsSettingsScroll.getVisibility());

        SettingsMenuActivity again = Launcher.open(SettingsMenuActivity.class);
        // A new screen takes its switch states from prefs: fullscreen on, FPS off.
        assertTrue(again.fullscreenSettingsSwitch.isChecked());
        assertFalse(again.showFpsSwitch.isChecked());
        // One dialog in all: only the fullscreen touch showed one, and restoring the checked state
        // on reopening shows none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void onlyATesterSeesTheDevVersionSwitch() throws Exception {
        Launcher.start();
        Launcher.signIn("Mirra");
        SettingsMenuActivity settings = Launcher.open(SettingsMenuActivity.class);
        // Waits until the "..." placeholder is replaced by the loaded versions.
        Launcher.await(() -> !settings.gameVersionInfo.getText().toString().equals("..."));
        // A height of 0 hides the dev-version row while no dev server is available.
        assertEquals(0, settings.versionTypeSettingsLayout.getLayoutParams().height);
        assertEquals("ВЕРСИЯ КЛИЕНТА: 1.58-grand-1.58, ВЕРСИЯ СБОРКИ: 1", settings.gameVersionInfo.getText().toString());

        // With a dev server available and a build version of 2, a new screen shows the row and
        // then the new build number.
        LauncherManager.devServerAvailable = true;
        GameServers.release.gameVersion = "2";
        SettingsMenuActivity tester = Launcher.open(SettingsMenuActivity.class);
        Launcher.click(tester.menuCommonTab);
        assertTrue(tester.versionTypeSettingsLayout.getLayoutParams().height != 0);
        Launcher.touch(tester.versionTypeSettingsSwitch, 1, 1);

        // The switch stores use_dev_version at once; a toast asks for a restart.
        assertTrue(prefs().getBoolean("use_dev_version", false));
        assertEquals("Перезайдите в приложение для применения изменений!", ShadowToast.getTextOfLatestToast());
        Launcher.await(() -> tester.gameVersionInfo.getText().toString().endsWith("2"));
        assertEquals("ВЕРСИЯ КЛИЕНТА: 1.58-grand-1.58, ВЕРСИЯ СБОРКИ: 2", tester.gameVersionInfo.getText().toString());
    }

    @Test
    public void theFileCheckIsAskedForTheNextGameStart() throws Exception {
        Launcher.start();
        Launcher.signIn("Mirra");
        SettingsMenuActivity settings = Launcher.open(SettingsMenuActivity.class);

        Launcher.click(settings.menuCommonTab);
        // The recheck only sets force_rechecking in prefs for the next game start.
        Launcher.click(settings.findViewById(R.id.rechecking_files_button));

        assertTrue(prefs().getBoolean("force_rechecking", false));
        assertEquals("Зайдите в игру для перепроверки файлов!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDiscordAccountIsBoundThroughTheBrowserAndTheUserLandsOnTheMainMenu() throws Exception {
        Launcher.start();
        Account account = Launcher.signIn("Mirra");
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new android.accounts.Account("mirra", "com.discord"));
        SettingsMenuActivity settings = Launcher.open(SettingsMenuActivity.class);
        while (shadowOf(settings).getNextStartedActivity() != null) ;

        Launcher.click(settings.discordButton);
        // The click leads through two screens to the browser; its deep link is then opened and
        // followed.
        Launcher.next();
        Launcher.next();
        Uri deepLink = Launcher.browse();
        Launcher.openLink(deepLink);
        Launcher.next();
        Launcher.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("update", GameServers.last("api/auth/discord").body.getString("type"));
        // The deep link's scheme-specific part is what the server stores as the account's Discord
        // binding.
        assertEquals(deepLink.getSchemeSpecificPart(), account.discord);
        assertEquals("Discord успешно привязан", ShadowToast.getTextOfLatestToast());
        // After binding, the flow ends on the main menu.
        assertEquals(MainMenuActivity.class, Launcher.next().getClass());
    }
}
