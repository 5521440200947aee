package app.model.data;

public class Tally {
    public final String name;
    public final boolean enabled;
    public int count;
    public final int index;

    /**
     * id is stored as index; the last argument is not kept.
     */
    public Tally(String name, int id, int count, boolean enabled, int unused) {
        this.name = name;
        this.count = count;
        this.enabled = enabled;
        this.index = id;
    }
}
