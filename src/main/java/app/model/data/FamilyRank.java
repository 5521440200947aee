package app.model.data;

public class FamilyRank {
    public final int id;
    public final int count;
    public final int color;
    public String name;

    /**
     * id, count and color are fixed; only the name may be changed later.
     */
    public FamilyRank(int id, String name, int count, int color) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.color = color;
    }
}
