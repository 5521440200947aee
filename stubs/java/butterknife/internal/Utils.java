/* Stand-in for ButterKnife's runtime (butterknife.internal.Utils, an AAR): the helpers the generated
 * _ViewBinding classes call. */
package butterknife.internal;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Utils {

    private Utils() {}

    @SafeVarargs
    public static <T> List<T> listFilteringNull(T... views) {
        List<T> list = new ArrayList<>(views.length);
        for (T view : views) {
            if (view != null) list.add(view);
        }
        return Collections.unmodifiableList(list);
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) return view;
        String name = getResourceEntryName(source, id);
        throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional'"
                + " (methods) annotation.");
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            String name = getResourceEntryName(view, id);
            throw new IllegalStateException("View '" + name + "' with ID " + id + " for " + who
                    + " was of the wrong type. See cause for more info.", e);
        }
    }

    public static <T> T castParam(Object value, String from, int fromPos, String to, int toPos, Class<T> cls) {
        try {
            return cls.cast(value);
        } catch (ClassCastException e) {
            throw new IllegalStateException("Parameter #" + (fromPos + 1) + " of method '" + from
                    + "' was of the wrong type for parameter #" + (toPos + 1) + " of method '" + to
                    + "'. See cause for more info.", e);
        }
    }

    private static String getResourceEntryName(View view, int id) {
        if (view.isInEditMode()) return "<unavailable while editing>";
        return view.getContext().getResources().getResourceEntryName(id);
    }
}
