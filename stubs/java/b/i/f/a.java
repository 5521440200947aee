/* Stand-in for PRDownloader's AppDbHelper, under the name the callers use: this stand-in keeps no
 * download database. */
package b.i.f;

import android.content.Context;

public class a {

    public a(Context context) {}
}
