/*
 * Holds one family upgrade entry as final fields, all set once in the constructor: a name, fp, a
 * from/to value pair with their type labels, page position, and active and max-level flags.
 */
package app.model.data;

public class FamilyUpgradeSlot {
    public final boolean active;
    public final boolean isMaxLevel;
    public final String name;
    public final int fp;
    public final int fromValue;
    public final int toValue;
    public final String fromType;
    public final String toType;
    /**
     * curPage and maxPage are stored as given; nothing checks that curPage lies within maxPage.
     */
    public final int curPage;
    public final int maxPage;

    /**
     * toType precedes fromType in the arguments although the fields are declared the other way
     * round.
     */
    public FamilyUpgradeSlot(boolean active, String name, int fp, int fromValue, int toValue, String toType, String fromType, int curPage, int maxPage, boolean isMaxLevel) {
        this.active = active;
        this.name = name;
        this.fp = fp;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.toType = toType;
        this.fromType = fromType;
        this.curPage = curPage;
        this.maxPage = maxPage;
        this.isMaxLevel = isMaxLevel;
    }
}
