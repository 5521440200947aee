/* Stand-in for androidx.core's ResourcesCompat (an AAR): the platform calls it wraps. */
package androidx.core.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

public final class ResourcesCompat {

    public static Typeface getFont(Context context, int id) throws Resources.NotFoundException {
        return context.isRestricted() ? null : context.getResources().getFont(id);
    }
}
