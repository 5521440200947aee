/*
 * Reads little-endian ints and length-prefixed strings from an in-memory byte array. All reads
 * share one cursor, so callers must read fields in the order they were written.
 */
package app.bridge.ipc;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

public class PacketReader {

    public ByteArrayInputStream stream;

    public PacketReader(byte[] ptr) {
        stream = new ByteArrayInputStream(ptr);

    }

    public int readInt() {
        // Example: bytes 01 02 00 00 decode as 0x00000201 = 513.
        byte[] num = new byte[4];
        // ByteArrayInputStream returns -1 only at end of stream; a short read of 1 to 3 bytes
        // still decodes, with the missing high bytes left 0.
        if (stream.read(num, 0, num.length) == -1)
            return -1;

        // Little-endian 32-bit integer
        return (((int) (num[3])) & 0xFF) << 24 |
                (((int) (num[2])) & 0xFF) << 16 |
                (((int) (num[1])) & 0xFF) << 8 |
                (((int) (num[0])) & 0xFF);
    }

    public String readString() {
        int str_len = readInt();
        if (str_len < 0)
            return "";
        // The length is clamped to the bytes left, so a prefix of 10 with 4 bytes remaining gives
        // a 4-character string; a negative prefix, including the -1 returned at end of stream,
        // gives "".
        byte[] str = new byte[Math.min(str_len, stream.available())];

        if (stream.read(str, 0, str.length) == -1)
            return "";

        try {
            // windows-1251 is a single-byte charset, so each byte becomes exactly one character.
            return new String(str, "windows-1251");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
