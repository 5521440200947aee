/* Stand-in for PRDownloader's ComponentHolder, under the name the callers use: the settings every
 * download reads. */
package b.i.i;

public class a {

    public static final a a = new a();

    /** Read timeout, ms. */
    public int b = 20000;
    /** Connect timeout, ms. */
    public int c = 20000;
    /** User agent. */
    public String d;
    /** HTTP client. */
    public b.i.h.a e;
    /** Database helper. */
    public b.i.f.a f;
}
