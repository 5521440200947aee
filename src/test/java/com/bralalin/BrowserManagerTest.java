package com.bralalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import engine.EngineCalls;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.geckoview.CustomGeckoView;
import org.mozilla.geckoview.GeckoSession;
import org.mozilla.geckoview.WebExtension;
import org.robolectric.RobolectricTestRunner;

/** The in-game browser (job G28): the engine adds a browser, gives it a texture, loads a page, taps it, talks to it, pauses and removes it. */
@RunWith(RobolectricTestRunner.class)
public class BrowserManagerTest {

    @Test
    public void theEngineDrivesABrowser() throws Exception {
        GrandGame game = Engine.startGame();
        BrowserManager browsers = game.getBrowserManager();

        fromEngine(() -> browsers.addGeckoView(7, 640, 360));
        assertEquals(Arrays.asList(7), Arrays.asList(EngineCalls.last("markBrowserAsInitialized").args));
        CustomGeckoView view = browsers.getGeckoViewObject(7);
        assertSame(game.findViewById(R.id.grand_game), view.getParent());
        assertEquals(640, view.getLayoutParams().width);
        GeckoSession session = browsers.mCustomGeckoViews.get(7).second;

        // the page is drawn on the view's own TextureView, on the texture the engine hands in once told
        assertEquals(Arrays.asList(7), Arrays.asList(EngineCalls.last("markSurfaceTextureAsInitialized").args));
        SurfaceTexture texture = new SurfaceTexture(0);
        fromEngine(() -> browsers.getGeckoViewObject(7).textureViewWrapper.setSurfaceTexture(texture));
        TextureView textureView = view.textureViewWrapper.mTextureView;
        assertSame(view, textureView.getParent());
        assertSame(texture, textureView.getSurfaceTexture());

        fromEngine(() -> browsers.setUrl(7, "https://cinema.example/hall/1"));
        fromEngine(() -> browsers.resumeGeckoView(7));
        assertEquals(Arrays.asList("https://cinema.example/hall/1"), session.loadedUris);
        assertTrue(session.isOpen());
        assertSame(session, view.session);

        // the page connects to the game's extension and gets the browser volume (50 until the player changes it)
        WebExtension.Port port = new WebExtension.Port(session);
        session.getWebExtensionController().messageDelegates.get("grand").onConnect(port);
        assertEquals("updateBrowserVolume", port.posted.get(0).getString("type"));
        assertEquals(50, port.posted.get(0).getInt("volume"));
        fromEngine(() -> browsers.sendBrowserMessage(7, "{\"type\":\"play\",\"video\":3}"));
        assertEquals(3, port.posted.get(1).getInt("video"));

        fromEngine(() -> browsers.processClick(7, 120, 80, 0));
        assertEquals(2, view.touches.size());
        assertEquals(MotionEvent.ACTION_DOWN, view.touches.get(0).getAction());
        assertEquals(MotionEvent.ACTION_UP, view.touches.get(1).getAction());
        assertEquals(120f, view.touches.get(1).getX(), 0f);

        fromEngine(() -> browsers.pauseGeckoView(7));
        assertFalse(session.isOpen());

        // removed while open: the session closes (its media would play on) and the view leaves the layout
        fromEngine(() -> browsers.resumeGeckoView(7));
        fromEngine(() -> browsers.removeGeckoView(7));
        assertFalse(browsers.mCustomGeckoViews.containsKey(7));
        assertFalse(session.isOpen());
        assertNull(view.getParent());
        fromEngine(() -> browsers.sendBrowserMessage(7, "{\"type\":\"stop\"}"));
        fromEngine(() -> browsers.processClick(7, 120, 80, 0));
        assertEquals(2, port.posted.size());
    }

    @Test
    public void pagesMayPlayMediaAndNothingElse() throws Exception {
        GrandGame game = Engine.startGame();
        BrowserManager browsers = game.getBrowserManager();
        fromEngine(() -> browsers.addGeckoView(2, 320, 200));
        GeckoSession session = browsers.mCustomGeckoViews.get(2).second;
        // the content permissions: 4 and 5 are autoplay (inaudible, audible), 1 is notifications
        assertEquals(Arrays.asList(1, 1, 2), Arrays.asList(answer(session, 4), answer(session, 5), answer(session, 1)));
    }

    private static int answer(GeckoSession session, int permission) {
        int[] value = new int[1];
        session.permissionDelegate.onContentPermissionRequest(session, new GeckoSession.PermissionDelegate.ContentPermission(permission))
                .accept(v -> value[0] = v, null);
        return value[0];
    }

    /** The engine calls in on its own thread; the UI thread then runs what it was handed. */
    private static void fromEngine(Runnable call) throws InterruptedException {
        Thread engine = new Thread(call);
        engine.start();
        engine.join();
        Engine.idle();
    }
}
