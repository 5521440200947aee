package com.telvinia.cr.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nvidia.devtech.NvEventQueueActivity;

import java.time.Duration;

/**
 * Test helper for the HUD's game screens, which stack one window on another with the same ids: finds
 * the newest view of an id, taps it and lets the screens' animations end.
 */
public final class Screens {

    private Screens() {}

    /** The view of that id in the window added last (the last one in the layout's order), or null. */
    public static View newest(int id) {
        return newest(NvEventQueueActivity.getInstance().getWindow().getDecorView(), id);
    }

    private static View newest(View view, int id) {
        View found = view.getId() == id ? view : null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = newest(group.getChildAt(i), id);
                if (child != null) found = child;
            }
        }
        return found;
    }

    /** A tap on the newest view of that id, then a second of the UI thread's time. */
    public static void tap(int id) {
        View view = newest(id);
        assertNotNull("no view " + id, view);
        tap(view);
    }

    public static void tap(View view) {
        assertTrue(view.performClick());
        play();
    }

    /** Runs the UI thread for a second of its time: animations end, posted work runs. */
    public static void play() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
