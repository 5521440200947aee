/*
 * Checks two inputs of the game activity: image-pick results and touch and accelerometer events.
 * Image picks reach the onImagesPicked callback as lists of URIs, and only for request code 2022.
 * Touch and accelerometer events are forwarded as calls that EngineCalls records. Each test builds
 * its own activity through Robolectric.
 */
package com.nvidia.devtech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.MotionEvent;

import com.telvinia.cr.GrandGame;

import engine.EngineCalls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class NvEventQueueActivityTest {

    @Test
    public void pickedImagesReachTheScreenThatAskedForThem() {
        GrandGame game = Robolectric.buildActivity(GrandGame.class).setup().get();
        List<List<Uri>> picks = new ArrayList<>();
        game.onImagesPicked = picks::add;
        Uri a = Uri.parse("content://images/1"), b = Uri.parse("content://images/2");
        // Two items in the clip data stand for a multiple selection.
        ClipData clip = ClipData.newRawUri("", a);
        clip.addItem(new ClipData.Item(b));
        Intent both = new Intent();
        both.setClipData(clip);

        game.onActivityResult(2022, Activity.RESULT_OK, both);
        // A single data URI gives a one-item list.
        game.onActivityResult(2022, Activity.RESULT_OK, new Intent().setData(b));
        // A cancelled result still calls back, with an empty list.
        game.onActivityResult(2022, Activity.RESULT_CANCELED, null);
        // Another request code does not reach the callback, so only three lists are expected.
        game.onActivityResult(7, Activity.RESULT_OK, new Intent().setData(a));

        assertEquals(Arrays.asList(Arrays.asList(a, b), Arrays.asList(b), Arrays.asList()), picks);
    }

    @Test
    public void touchesAndTiltGoToTheEngine() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        GrandGame game = Robolectric.buildActivity(GrandGame.class).setup().get();
        // Clears the calls made while the activity started, so only the events below are compared.
        EngineCalls.clear();

        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0; ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 10; at[0].y = 20; at[1].x = 30; at[1].y = 40;
        // Second finger down: ACTION_POINTER_DOWN with pointer index 1 in the index bits.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        assertTrue(game.onTouchEvent(MotionEvent.obtain(0, 0, secondDown, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0)));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {1, 2, 9.8f}).build());

        // The two-pointer event is sent once per pointer, each with its coordinates: pointer 0
        // with 2, the value of ACTION_MOVE, and pointer 1, the one going down, with 5, the value
        // of ACTION_POINTER_DOWN. The accelerometer's three values follow.
        assertEquals("[touchEvent[2, 0, 10, 20], touchEvent[5, 1, 30, 40], accelerometerEvent[1.0, 2.0, 9.8]]",
                EngineCalls.all().toString());
    }
}
