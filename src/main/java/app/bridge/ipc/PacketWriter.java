/*
 * Builds an outgoing packet in a growable byte buffer. Ints are written as four little-endian
 * bytes, and strings as a one-byte length followed by their windows-1251 bytes.
 */
package app.bridge.ipc;

import java.io.ByteArrayOutputStream;

public class PacketWriter {
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public void writeInt(int num) {
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so these calls emit bits
        // 0-7, 8-15, 16-23 and 24-31; for example, 513 becomes 01 02 00 00.
        buffer.write(num);
        buffer.write(num >> 8);
        buffer.write(num >> 16);
        buffer.write(num >> 24);
    }

    public void writeString(String str) {
        // A string longer than 255 characters writes nothing at all, because its length must fit
        // in one byte.
        if(str.length() > 255)
            return;
        buffer.write((byte) str.length()); //Reserve 8 bit for string length
        try {
            buffer.write(str.getBytes("windows-1251"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
