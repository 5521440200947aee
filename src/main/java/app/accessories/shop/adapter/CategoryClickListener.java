/*
 * Handles a tap on one category tile: it reaches the shop through the adapter's ShopHolder and
 * asks it to filter items by the stored entry's category.
 */
package app.accessories.shop.adapter;

import android.view.View;

import app.accessories.shop.model.CategoryEntry;

public final class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final CategoryEntry category;

    @Override
    public final void onClick(final View view) {
        this.adapter.shop.shop.filterItemsByCategory(category.category);
    }

    public CategoryClickListener(
            final CategoryAdapter adapter,
            final CategoryEntry category
    ) {
        this.adapter = adapter;
        this.category = category;
    }
}
