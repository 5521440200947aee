/*
 * Immutable name/value entry with enabled and locked switches.
 */
package app.model.data;

public class FlagEntry {
    public final boolean enabled;
    public final String name;
    public final String value;
    public final boolean locked;

    /**
     * Shorter form for entries that are never locked.
     */
    public FlagEntry(boolean enabled, String name, String value) {
        this.enabled = enabled;
        this.name = name;
        this.value = value;
        this.locked = false;
    }

    /**
     * Same fields as above, with locked given by the caller.
     */
    public FlagEntry(boolean enabled, String name, String value, boolean locked) {
        this.name = name;
        this.value = value;
        this.locked = locked;
        this.enabled = enabled;
    }
}
