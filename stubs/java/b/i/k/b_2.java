/* Stand-in for the runnable of PRDownloader's cleanUp(days), under the name the callers use: this
 * stand-in keeps no download database, so there is nothing old to remove. */
package b.i.k;

public class b_2 implements Runnable {

    public final int a;

    public b_2(int days) {
        a = days;
    }

    @Override
    public void run() {}
}
