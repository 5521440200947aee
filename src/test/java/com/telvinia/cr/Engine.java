package com.telvinia.cr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.nvidia.devtech.NvEventQueueActivity;

import engine.EngineCalls;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test helper that plays the engine's part: it starts the game screen as the launcher does, sends
 * command packets into the activity's entry, and reads the RPCs the HUD sent to the engine stand-in.
 */
public final class Engine {

    private static final Charset CP1251 = Charset.forName("windows-1251");

    private Engine() {}

    /** GrandGame started with a server's ip and port, the recorder cleared first. */
    public static GrandGame startGame() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EngineCalls.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrandGame.class)
                .putExtra("ip", "127.0.0.1").putExtra("port", 7777);
        GrandGame game = Robolectric.buildActivity(GrandGame.class, intent).setup().get();
        idle();
        return game;
    }

    /** Sends the command "namespace_method" with its arguments, then runs the UI thread's queue. */
    public static void command(String name, Object... args) {
        NvEventQueueActivity.getInstance().onNativeCommand(packet(name, args));
        idle();
    }

    /** Sends a JSON HUD message into the activity's entry, then runs the UI thread's queue. */
    public static void hud(String json) {
        NvEventQueueActivity.getInstance().onHudMessage(json);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The engine's layout: a 4-byte length before each string, ints and floats 4 bytes
     * little-endian, booleans one byte.
     */
    public static byte[] packet(String name, Object... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeString(out, name);
        for (Object arg : args) {
            if (arg instanceof Integer) writeInt(out, (Integer) arg);
            else if (arg instanceof Boolean) out.write((Boolean) arg ? 1 : 0);
            else if (arg instanceof Float) writeInt(out, Float.floatToIntBits((Float) arg));
            else writeString(out, (String) arg);
        }
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) out.write(value >> (8 * i));
    }

    private static void writeString(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(CP1251);
        writeInt(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /** The RPCs sent so far, oldest first. */
    public static List<Rpc> rpcs() {
        List<Rpc> rpcs = new ArrayList<>();
        for (EngineCalls.Call call : EngineCalls.all()) {
            if (call.name.equals("sendRPC")) rpcs.add(new Rpc((byte[]) call.args[0]));
        }
        return rpcs;
    }

    /** The newest RPC of that name, or null. */
    public static Rpc lastRpc(String name) {
        Rpc found = null;
        for (Rpc rpc : rpcs()) {
            if (rpc.name.equals(name)) found = rpc;
        }
        return found;
    }

    /** An RPC as the HUD writes it: a 1-byte name length and the name, then its fields in order. */
    public static final class Rpc {
        public final String name;
        public final byte[] bytes;
        private int pos;

        Rpc(byte[] bytes) {
            this.bytes = bytes;
            name = readString();
        }

        public int readInt() {
            int value = 0;
            for (int i = 0; i < 4; i++) value |= (bytes[pos++] & 0xFF) << (8 * i);
            return value;
        }

        public String readString() {
            int length = bytes[pos++] & 0xFF;
            String text = new String(bytes, pos, length, CP1251);
            pos += length;
            return text;
        }

        public boolean readBoolean() {
            return bytes[pos++] != 0;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
