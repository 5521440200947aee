/*
 * Pairs a shop category with an int that CategoryAdapter shows as the tile's image resource.
 */
package app.accessories.shop.model;

public class CategoryEntry {
    public final ShopCategory category;
    public final int count;

    public CategoryEntry(
            final ShopCategory category,
            final int count
    ) {
        this.category = category;
        this.count = count;
    }
}
