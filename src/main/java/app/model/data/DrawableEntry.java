/*
 * Holds a named drawable with its level, visibility and a count; count is the only field that can
 * change after construction.
 */
package app.model.data;

import android.graphics.drawable.Drawable;

public class DrawableEntry {
    public final String name;
    public int count;
    public final int level;
    public final Drawable icon;
    public final boolean visible;

    public DrawableEntry(String name, int count, int level, Drawable icon, boolean visible) {
        this.name = name;
        this.count = count;
        this.level = level;
        this.icon = icon;
        this.visible = visible;
    }
}
