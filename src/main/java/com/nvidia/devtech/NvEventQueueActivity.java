package com.nvidia.devtech;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bridge.ipc.CommandDispatchRunnable;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketReader;
import app.bridge.ipc.PacketWriter;
import app.dialog.endless.SettingsDialog;
import app.grand.ui.Dismissable;
import app.grand.ui.HudMessageRunnable;
import app.grand.ui.PendingQueue;
import app.launcher.tasks.PrefsStore;
import app.reports.scroll.UriListCallback;

import com.bralalin.BrowserManager;
import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;

import java.util.ArrayList;

/**
 * The game screen. It sets the game layout and joins the HUD to the engine: the engine hands its
 * command packets to onNativeCommand, and the HUD reaches the engine through the natives below.
 */
public class NvEventQueueActivity extends AppCompatActivity implements SensorEventListener
{
    private static NvEventQueueActivity instance = null;

    /**
     * Set by the subclass before super.onCreate. With it every pointer of a touch goes to the
     * engine, without it only the first.
     */
    protected boolean wantsMultitouch = false;
    /**
     * Set by the subclass before super.onCreate. With it the accelerometer's readings go to the
     * engine while the activity is resumed.
     */
    protected boolean wantsAccelerometer = false;

    /** The GL vendor's name, empty while unknown. */
    public String glVendor = "";

    /** Gets the images picked by a chooser started with request code 2022. */
    public UriListCallback onImagesPicked = null;

    /** The browsers the engine shows in the game. */
    private final BrowserManager browserManager = new BrowserManager();

    private SensorManager sensorManager = null;
    private Sensor accelerometer = null;

    /**
     * The activity created last, null before the first onCreate.
     */
    public static NvEventQueueActivity getInstance()
    {
        return instance;
    }

    /**
     * Hands the packet's bytes to the engine: a one-byte name length, the "<namespace>_<method>"
     * name, then the fields as they were written.
     */
    public static void sendRPC(PacketWriter packet)
    {
        sendRPC(packet.buffer.toByteArray());
    }

    private static native void sendRPC(byte[] data);

    /** True while a Java window is open over the game. */
    public static native void setAntiPause(boolean on);

    /** 1 and 2 are the two swipe directions of the weapon icon. */
    public static native void swipeWeaponButton(int direction);

    /** 0 is the engine, 1 the lights and 2 the door lock. */
    public static native void clickSpeedButton(int button);

    public static native void rotatePlayer(float delta);

    public static native void setVoiceRecordStatus(boolean on);

    public static native void setRadarRect(int left, int bottom, int right, int top);

    /**
     * buttonId is 1 for the positive button and 0 for the negative one, selectedRow is -1 with no
     * row selected, and input is the typed text in windows-1251 with a closing 0 (a lone 0 for
     * dialogs without input).
     */
    public static native void sendDialogResponse(int dialogId, int buttonId, int selectedRow, byte[] input);

    /** Callable from any thread; 0 while the engine doesn't know the count yet. */
    public static native int getVehSeatsCount(int vehicleId);

    /** The widget's rectangle on the screen in pixels, never null. */
    public static native Rect getGameWidgetRect(int widgetId);

    public static native void togglePlayerTags(boolean on);

    public static native void toggleKillList(boolean on);

    public native void setNativeFpsValueSettings(int fps);

    public native void setNativeHudElementPosition(int element, int x, int y);

    public native void setNativeHudElementScale(int element, int x, int y);

    public native void onSettingsWindowSave();

    /** page is 1-based. */
    public native void onSettingsWindowDefaults(int page);

    private native void touchEvent(int action, int pointerId, int x, int y);

    private native void accelerometerEvent(float x, float y, float z);

    /**
     * The engine's entry for a command packet, callable from any thread: the packet is parsed
     * here and each matching @CommandMethod runs on the UI thread.
     */
    public void onNativeCommand(byte[] packet)
    {
        new CommandDispatchRunnable(CommandRegistry.getInstance(), new PacketReader(packet)).run();
    }

    /**
     * The engine's entry for a JSON HUD message, callable from any thread: the message is handled
     * on the UI thread.
     */
    public void onHudMessage(String json)
    {
        runOnUiThread(new HudMessageRunnable(GrandHud.instance, json));
    }

    /**
     * The engine's entry that closes every HUD window at once, callable from any thread: each
     * window that put itself in the PendingQueue is closed on the UI thread.
     */
    public void closeHudWindows()
    {
        runOnUiThread(() -> {
            for (Dismissable window : new ArrayList<>(PendingQueue.getInstance().pending))
                window.close();
        });
    }

    public BrowserManager getBrowserManager()
    {
        return browserManager;
    }

    /** The engine's entry that opens the HUD settings window, callable from any thread. */
    public void showSettingsWindow()
    {
        runOnUiThread(() -> new SettingsDialog().show(getSupportFragmentManager(), "settings"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;

        if(wantsAccelerometer)
        {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        // The launcher's borderless screen setting lays the window out into the display cutout.
        if(PrefsStore.getInstance().prefs.getBoolean("use_fullscreen", false))
        {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }

        setContentView(R.layout.grand_game);
        browserManager.init((ConstraintLayout) findViewById(R.id.grand_game));
        // The HUD is built once the layout holds its views and before the engine sends anything.
        new GrandHud(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(accelerometer != null)
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onPause()
    {
        if(accelerometer != null)
            sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        accelerometerEvent(event.values[0], event.values[1], event.values[2]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    /**
     * Touches that no HUD view took go to the game. Each pointer is sent with its own action:
     * the one the event is about gets the event's action, the others a move.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int count = wantsMultitouch ? event.getPointerCount() : 1;
        for(int i = 0; i < count; i++)
        {
            int action = i == event.getActionIndex() ? event.getActionMasked() : MotionEvent.ACTION_MOVE;
            touchEvent(action, event.getPointerId(i), (int) event.getX(i), (int) event.getY(i));
        }
        return true;
    }

    /**
     * Hands the images picked for request 2022 to onImagesPicked: all of a multiple pick, else
     * the one data URI, and an empty list when the pick was cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode != 2022 || onImagesPicked == null)
            return;

        ArrayList<Uri> uris = new ArrayList<>();
        if(resultCode == RESULT_OK && data != null)
        {
            if(data.getClipData() != null)
            {
                for(int i = 0; i < data.getClipData().getItemCount(); i++)
                    uris.add(data.getClipData().getItemAt(i).getUri());
            }
            else if(data.getData() != null)
                uris.add(data.getData());
        }
        onImagesPicked.onImagesPicked(uris);
    }
}
