package com.telvinia.launcher;

import static com.telvinia.launcher.Launcher.click;
import static com.telvinia.launcher.Launcher.next;
import static com.telvinia.launcher.Launcher.shows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telvinia.cr.R;

import engine.EngineCalls;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import server.GameServers;

/**
 * The program's start under Robolectric (see README): the server stand-in runs on this machine,
 * Android creates the app object from the manifest and starts InitMenuActivity, and a new user
 * goes through the screens down to the game (the start button reads its pixels, hence the real
 * graphics). Each screen it reaches is printed with what it shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    @After
    public void stopServer() {
        GameServers.stop();
    }

    @Test
    public void start() throws Exception {
        Launcher.start();
        // the game files on the CDN, and a device with 400 MB free and its storage mounted
        GameServers.release.putFile("", "gta3.img", new byte[64 * 1024], false);
        GameServers.release.putFile("data", "handling.cfg", "BUS 9000.0 1.0\n".getBytes(StandardCharsets.UTF_8), false);
        GameServers.release.putFile("texdb/cars", "cars.dxt.dat", new byte[4096], false);
        // ShadowStatFs uses 4096-byte blocks, so 100,000 available blocks out of 200,000 come to
        // 409,600,000 bytes free out of 819,200,000.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200_000, 100_000, 100_000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        System.out.println("[start] server stand-in at " + GameServers.url);
        System.out.println("[start] app object created: " + RuntimeEnvironment.getApplication().getClass().getName()
                + " (" + RuntimeEnvironment.getApplication().getPackageName() + ")");
        print(Launcher.launch());

        Activity auth = print(next());
        System.out.println("[user] taps the guest button");
        click(auth.findViewById(R.id.button_guest));
        // The screen the guest button starts is printed but not kept; the login screen is the
        // activity started after it.
        print(next());

        Activity login = print(next());
        System.out.println("[user] types the login name NewPlayer and taps create");
        ((EditText) login.findViewById(R.id.login_edittext)).setText("NewPlayer");
        click(login.findViewById(R.id.login_create_button));

        Activity permissions = print(next());
        System.out.println("[user] taps allow and grants storage, then taps allow and grants the microphone");
        // Each allow tap is followed by answerPermissions(true), storage first and the microphone
        // second; printing in between shows the screen after the first grant.
        click(permissions.findViewById(R.id.login_allow_button));
        Launcher.answerPermissions(permissions, true);
        print(permissions);
        click(permissions.findViewById(R.id.login_allow_button));
        Launcher.answerPermissions(permissions, true);

        Activity main = next();
        // The main menu is printed only once spin_kit is no longer visible, so the text is what
        // the menu shows after that view hides.
        Launcher.await(() -> main.findViewById(R.id.spin_kit).getVisibility() != View.VISIBLE);
        print(main);

        // the permission dialogs were answered above; their screens are not opened
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        System.out.println("[user] taps start");
        // Touches right_back at (1, 1) inside the view, where the button reads its own pixels;
        // those pixels exist only in the native graphics mode.
        Launcher.touch(main.findViewById(R.id.right_back), 1, 1);
        // The touch below goes to child 1, so the list must hold at least two server slots.
        ViewGroup servers = (ViewGroup) print(next()).findViewById(R.id.server_slots_layout);
        System.out.println("[user] taps the second server");
        Launcher.touch(servers.getChildAt(1).findViewById(R.id.server_slot_back), 1, 1);
        Activity characters = print(next());
        System.out.println("[user] taps the first (empty) slot");
        Launcher.touch(characters.findViewById(R.id.create_character_back1), 1, 1);
        Activity creator = print(next());
        System.out.println("[user] types Ivan Petrov, picks the man and taps next");
        ((EditText) creator.findViewById(R.id.character_firstname)).setText("Ivan");
        ((EditText) creator.findViewById(R.id.character_lastname)).setText("Petrov");
        click(creator.findViewById(R.id.character_man_icon));
        click(creator.findViewById(R.id.character_next_button));
        // Creating the character brings the selector back, and the first slot, empty before, now
        // holds Ivan_Petrov, so touching it again picks that character.
        characters = print(next());
        System.out.println("[user] taps the character Ivan_Petrov");
        Launcher.touch(characters.findViewById(R.id.create_character_back1), 1, 1);
        Activity spawn = print(next());
        System.out.println("[user] taps the railway station");
        Launcher.touch(spawn.findViewById(R.id.select_railway_station), 1, 1);

        Activity download = print(next());
        System.out.println("[device] the GL surface is created on an Adreno GPU");
        // surfaceCreated is given the renderer name "Adreno (TM) 640", and the activity next()
        // returns after it is the game screen.
        Launcher.surfaceCreated(download, "Adreno (TM) 640");
        Activity game = next();
        File data = game.getExternalFilesDir("");
        System.out.println("[files] " + data + ": " + String.join(", ", data.list()));
        // EngineCalls.last gives the latest recorded call of that name: setClientIp's first
        // argument is a byte array, decoded as US-ASCII, and setClientPort's is printed as it is.
        System.out.println("[screen] " + game.getClass().getSimpleName() + ": the engine got the server "
                + new String((byte[]) EngineCalls.last("setClientIp").args[0], StandardCharsets.US_ASCII) + ":" + EngineCalls.last("setClientPort").args[0]);
        StringBuilder calls = new StringBuilder();
        // Each request adds a space, its method and its path, so the line reads like " POST a/b
        // POST c/d".
        for (GameServers.Call call : GameServers.calls()) calls.append(' ').append(call.method).append(' ').append(call.path);
        System.out.println("[server] accounts: " + GameServers.accounts.size() + "; requests:" + calls);
    }

    /**
     * Counts the toasts print has already seen. ShadowToast counts every toast of the test, so
     * only a count above this one means a new toast.
     */
    private int toasts;

    /**
     * Returns its argument so the call can wrap next(). If several toasts appeared since the last
     * print, only the latest is written, with its line breaks turned into spaces.
     */
    private Activity print(Activity screen) {
        System.out.println("[screen] " + screen.getClass().getSimpleName() + ": " + shows(screen));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast().toString().replace('\n', ' '));
        }
        return screen;
    }
}
