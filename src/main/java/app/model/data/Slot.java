package app.model.data;

public class Slot {
    public final int id;
    public final int x;
    public final int y;
    public String label;

    /**
     * id and coordinates are fixed; only the label may be changed later.
     */
    public Slot(int id, String label, int x, int y) {
        this.id = id;
        this.label = label;
        this.x = x;
        this.y = y;
    }
}
