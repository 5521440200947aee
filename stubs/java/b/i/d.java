/* Stand-in for PRDownloader's Progress, under the name the callers use. */
package b.i;

public class d {

    /** Bytes downloaded so far. */
    public final long a_4;
    /** Size of the whole file, -1 when the server does not tell it. */
    public final long b_4;

    public d(long currentBytes, long totalBytes) {
        a_4 = currentBytes;
        b_4 = totalBytes;
    }
}
