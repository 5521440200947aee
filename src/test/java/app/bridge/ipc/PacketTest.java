/*
 * Checks the byte layout that PacketReader reads and PacketWriter writes: little-endian four-byte
 * ints and windows-1251 strings. The reader takes a four-byte length before a string and clamps it
 * to the bytes left. The writer puts a one-byte length and drops any string whose length does not
 * fit in that byte.
 */
package app.bridge.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.Charset;

import org.junit.Test;

public class PacketTest {

    private static final Charset CP1251 = Charset.forName("windows-1251");

    @Test
    public void readerTakesLittleEndianIntsAndLongStrings() {
        byte[] text = "Привет".getBytes(CP1251);
        byte[] packet = new byte[4 + 4 + text.length];
        packet[0] = 4; packet[1] = 3; packet[2] = 2; packet[3] = 1;
        // A four-byte length whose upper three bytes stay zero; the text follows it from index 8.
        packet[4] = (byte) text.length;
        System.arraycopy(text, 0, packet, 8, text.length);
        PacketReader reader = new PacketReader(packet);
        assertEquals(0x01020304, reader.readInt());
        assertEquals("Привет", reader.readString());
        // at the end of the stream an int reads -1, and a string is empty
        assertEquals(-1, reader.readInt());
        assertEquals("", reader.readString());
    }

    @Test
    public void readerClampsALengthToWhatRemains() {
        PacketReader reader = new PacketReader(new byte[] {10, 0, 0, 0, 'a', 'b'});
        assertEquals("ab", reader.readString());
    }

    @Test
    public void writerPutsOneByteLengthsAndSkipsLongStrings() {
        PacketWriter writer = new PacketWriter();
        writer.writeInt(0x01020304);
        writer.writeString("Да");
        writer.writeString(new String(new char[256]).replace('\0', 'x'));
        // Nothing of the 256-character string appears, because its length does not fit in one
        // byte.
        assertArrayEquals(new byte[] {4, 3, 2, 1, 2, (byte) 0xC4, (byte) 0xE0}, writer.buffer.toByteArray());
    }
}
