/*
 * Drives command packets through GrandGame.onNativeCommand, the entry the engine calls, and checks
 * that CommandRegistry routes each one to a method of the registered Probe module. Probe is
 * registered before each test and unregistered after it, so a registration does not carry into the
 * next test. Probe records each call's arguments as a string and adds " ui" when it runs on the
 * main looper, so the tests can see that calls are posted there and run only once that looper is
 * idled. The tests cover how a name is split into namespace and method, reads past the packet's
 * end, and a handler that throws.
 */
package app.bridge.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.telvinia.cr.Engine.packet;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvinia.cr.GrandGame;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Command packets as the engine sends them, into the game activity's entry. */
@RunWith(RobolectricTestRunner.class)
public class CommandDispatchTest {

    /**
     * The namespace is the part of a command name before the underscore, so probe_show reaches
     * show.
     */
    @CommandModule(namespace = "probe")
    public static class Probe {
        final List<String> calls = new ArrayList<>();

        @CommandMethod
        void show(int id, boolean on, String text, float scale) {
            calls.add(id + " " + on + " " + text + " " + scale + (Looper.myLooper() == Looper.getMainLooper() ? " ui" : ""));
        }

        @CommandMethod
        void fail() {
            // Throws so that the last test can show that a fault in one handler does not stop
            // later commands.
            throw new IllegalStateException("handler fault");
        }
    }

    private final Probe probe = new Probe();
    private GrandGame game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(GrandGame.class).create().get();
        CommandRegistry.getInstance().register(probe);
    }

    @After
    public void unregister() {
        CommandRegistry.getInstance().unregister(probe);
    }

    @Test
    public void engineCommandReachesItsMethodOnTheUiThread() throws Exception {
        byte[] packet = packet("probe_show", 7, true, "Привет", 1.5f);
        // Sent from another thread, as the engine does; the join makes sure the call has returned
        // before the check below.
        Thread engine = new Thread(() -> game.onNativeCommand(packet));
        engine.start();
        engine.join();
        // Nothing has run yet, so dispatch is posted to the main looper rather than done on the
        // calling thread.
        assertTrue(probe.calls.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("7 true Привет 1.5 ui"), probe.calls);
    }

    @Test
    public void namesThatAreNotOneNamespaceAndOneMethodAreDropped() {
        // Each name is wrong in one way: unknown namespace, an extra part, no underscore, empty
        // method, or a method the module lacks.
        for (String name : new String[] {"nobody_show", "probe_show_x", "probeshow", "probe_", "probe_hide"})
            game.onNativeCommand(packet(name, 7, true, "a", 1f));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(probe.calls.isEmpty());
    }

    @Test
    public void aShortPacketGivesEndOfStreamValues() {
        game.onNativeCommand(packet("probe_show", 7));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the int is in the packet, so the rest read as end-of-stream values: false, an empty
        // string and -1.0.
        assertEquals(List.of("7 false  -1.0 ui"), probe.calls);
    }

    @Test
    public void aFailingHandlerLeavesTheNextCommandsWorking() {
        game.onNativeCommand(packet("probe_fail"));
        game.onNativeCommand(packet("probe_show", 1, false, "b", 2f));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1 false b 2.0 ui"), probe.calls);
    }
}
