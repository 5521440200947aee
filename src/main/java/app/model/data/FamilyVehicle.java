/*
 * Holds one family vehicle entry; minRank is the only non-final field, so it alone can change
 * after construction.
 */
package app.model.data;

public class FamilyVehicle {
    public final String name;
    public final boolean opened;
    public int minRank;
    public final int index;

    /**
     * The last argument is not kept.
     */
    public FamilyVehicle(String name, int index, int minRank, boolean opened, int unused) {
        this.name = name;
        this.minRank = minRank;
        this.opened = opened;
        this.index = index;
    }
}
