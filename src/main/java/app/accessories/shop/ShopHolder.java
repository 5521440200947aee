/*
 * Holds the shop reference that CategoryAdapter and its click listeners use to filter items.
 */
package app.accessories.shop;

import com.telvinia.cr.accessories.shop.GrandAccessoriesShop;

public final class ShopHolder {

    public final GrandAccessoriesShop shop;

    public ShopHolder(GrandAccessoriesShop shop) {
        this.shop = shop;
    }
}
