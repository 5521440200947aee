/*
 * Sends speedMethod messages through Engine.hud to show, fill and hide the speedometer. It checks
 * the speedometer's alpha, its texts and the button codes sent back through clickSpeedButton, as
 * well as the RPC from the help prompt. One second of main-looper time follows each show or hide
 * so that the fades can finish.
 */
package com.telvinia.cr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import engine.EngineCalls;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The speedometer: the engine's speedMethod messages and the car buttons. */
@RunWith(RobolectricTestRunner.class)
public class GrandSpeedometerTest {

    @Test
    public void speedometerShowsTheCarAndSendsItsButtons() {
        GrandGame game = Engine.startGame();
        View speed = game.findViewById(R.id.sp_speed_text);
        // Before showSpeedometer the speed text is hidden by alpha 0; showing the speedometer
        // brings it to 1.
        assertEquals(0f, speed.getAlpha(), 0f);

        Engine.hud("{'method':'speedMethod','speedMethod':'showSpeedometer','showHelp':false}");
        Engine.hud("{'method':'speedMethod','speedMethod':'setSpeed','speed':87}");
        Engine.hud("{'method':'speedMethod','speedMethod':'setLockDoorStatus','doorStatus':false}");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1f, speed.getAlpha(), 0f);
        assertEquals("87", ((TextView) speed).getText().toString());
        // With doorStatus false the lock icon is fully opaque.
        assertEquals(1f, game.findViewById(R.id.sp_lock_icon).getAlpha(), 0f);
        game.findViewById(R.id.sp_engine_icon).performClick();
        // The engine button sends 0 and the lock button sends 2.
        assertEquals(0, EngineCalls.last("clickSpeedButton").args[0]);
        game.findViewById(R.id.sp_lock_icon).performClick();
        assertEquals(2, EngineCalls.last("clickSpeedButton").args[0]);

        Engine.hud("{'method':'speedMethod','speedMethod':'hideSpeedometer'}");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, speed.getAlpha(), 0f);
    }

    @Test
    public void theHelpPromptReportsItsPress() {
        GrandGame game = Engine.startGame();
        // The need-open-help flag is set to false before showing with showHelp; the press RPC has
        // not been sent when the message returns.
        Engine.command("speedometer_setNeedOpenHelpMenu", false);
        Engine.hud("{'method':'speedMethod','speedMethod':'showSpeedometer','showHelp':true}");
        assertNull(Engine.lastRpc("speedometer_helpMenuPressed"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ViewGroup content = game.findViewById(android.R.id.content);
        // The prompt is taken to be the last child added to the activity's content view, and a
        // single ACTION_DOWN on it is enough to send speedometer_helpMenuPressed.
        View prompt = content.getChildAt(content.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        prompt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));

        assertNotNull(Engine.lastRpc("speedometer_helpMenuPressed"));
    }
}
