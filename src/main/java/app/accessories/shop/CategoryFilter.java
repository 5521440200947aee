/*
 * Collects shop items of one category into a list the caller supplies: used as a forEach action,
 * it appends each matching item to results and ignores the rest.
 */
package app.accessories.shop;

import app.accessories.shop.model.ShopCategory;
import app.accessories.shop.model.ShopItem;

import java.util.List;
import java.util.function.Consumer;

public final class CategoryFilter implements Consumer<ShopItem> {

    public final ShopCategory category;
    public final List<ShopItem> results;

    @Override
    public final void accept(final ShopItem shopItem) {
        // Enum constants compare by identity, so == matches exactly one category.
        if (shopItem.category == category) {
            results.add(shopItem);
        }
    }

    public CategoryFilter(ShopCategory category, List<ShopItem> results) {
        this.category = category;
        this.results = results;
    }
}
