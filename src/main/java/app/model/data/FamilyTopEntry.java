package app.model.data;

public class FamilyTopEntry {
    public final int position;
    public final String name;
    public final int level;
    public final int count;

    /**
     * name comes before position in the argument list, unlike most other holders here.
     */
    public FamilyTopEntry(String name, int position, int level, int count) {
        this.position = position;
        this.name = name;
        this.level = level;
        this.count = count;
    }
}
