/*
 * Fixed data for one shop item: id, a category used for filtering, a title and price for display,
 * an icon name for drawable lookup, and a premium flag that picks the currency suffix and colour.
 */
package app.accessories.shop.model;

public class ShopItem {

    public final int itemId, price;
    public final ShopCategory category;
    public final String title, iconName;
    public final boolean premium;

    public ShopItem(
            int itemId,
            ShopCategory category,
            String title,
            int price,
            String iconName,
            boolean premium
    ) {
        this.itemId     = itemId;
        this.price      = price;
        this.category   = category;
        this.title      = title;
        this.iconName   = iconName;
        this.premium    = premium;
    }
}
