/*
 * Immutable bet option with an id, name, type, value and enabled flag, all set once in the
 * constructor.
 */
package app.zenlatro.model;

public class BetOption {
    public final int id;
    public final String name;
    public final int type;
    public final int value;
    public final boolean enabled;

    public BetOption(int id, String name, int type, int value, boolean enabled) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.value = value;
        this.enabled = enabled;
    }
}
