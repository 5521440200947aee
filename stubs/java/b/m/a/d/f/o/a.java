/* Stand-in for Google Play services' Logger, under the name the callers use. */
package b.m.a.d.f.o;

import android.util.Log;

public class a {

    private final String tag;

    public a(String tag) {
        this.tag = tag;
    }

    /** d(message). */
    public void a(String message) {
        Log.d(tag, message);
    }
}
