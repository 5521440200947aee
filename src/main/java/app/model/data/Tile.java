package app.model.data;

public class Tile {
    public final int id;
    public final String label;
    public final int row;
    public final int column;

    /**
     * Label comes before id in the argument list, unlike most other holders here.
     */
    public Tile(String label, int id, int row, int column) {
        this.id = id;
        this.label = label;
        this.row = row;
        this.column = column;
    }
}
