package com.telvinia.launcher;

import static com.telvinia.launcher.Launcher.click;
import static com.telvinia.launcher.Launcher.next;
import static com.telvinia.launcher.Launcher.shows;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.telvinia.cr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.GameServers;

/**
 * The program's start under Robolectric (see README): the server stand-in runs on this machine,
 * Android creates the app object from the manifest and starts InitMenuActivity, and a new user
 * goes through the screens. Each screen it reaches is printed with what it shows. Not part of the
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    @After
    public void stopServer() {
        GameServers.stop();
    }

    @Test
    public void start() throws Exception {
        Launcher.start();
        System.out.println("[start] server stand-in at " + GameServers.url);
        System.out.println("[start] app object created: " + RuntimeEnvironment.getApplication().getClass().getName()
                + " (" + RuntimeEnvironment.getApplication().getPackageName() + ")");
        print(Launcher.launch());

        Activity auth = print(next());
        System.out.println("[user] taps the guest button");
        click(auth.findViewById(R.id.button_guest));
        print(next());

        Activity login = print(next());
        System.out.println("[user] types the login name NewPlayer and taps create");
        ((EditText) login.findViewById(R.id.login_edittext)).setText("NewPlayer");
        click(login.findViewById(R.id.login_create_button));

        Activity permissions = print(next());
        System.out.println("[user] taps allow and grants storage, then taps allow and grants the microphone");
        click(permissions.findViewById(R.id.login_allow_button));
        Launcher.answerPermissions(permissions, true);
        print(permissions);
        click(permissions.findViewById(R.id.login_allow_button));
        Launcher.answerPermissions(permissions, true);

        Activity main = next();
        Launcher.await(() -> main.findViewById(R.id.spin_kit).getVisibility() != View.VISIBLE);
        print(main);
        StringBuilder calls = new StringBuilder();
        for (GameServers.Call call : GameServers.calls()) calls.append(' ').append(call.method).append(' ').append(call.path);
        System.out.println("[server] accounts: " + GameServers.accounts.size() + "; requests:" + calls);
    }

    private int toasts;

    private Activity print(Activity screen) {
        System.out.println("[screen] " + screen.getClass().getSimpleName() + ": " + shows(screen));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast().toString().replace('\n', ' '));
        }
        return screen;
    }
}
