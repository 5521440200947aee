/* Stand-in for androidx.appcompat's AppCompatResources (an AAR) under the name the callers use:
 * a(Context, int) is getDrawable. */
package h.b.l.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a {

    public static Drawable a(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
