/*
 * Holds the shop reference that ShopItemAdapter and its click listeners use to select items.
 */
package app.accessories.shop;

import com.telvinia.cr.accessories.shop.GrandAccessoriesShop;

public final class ShopBinder {

    public final GrandAccessoriesShop shop;

    public ShopBinder(GrandAccessoriesShop shop) {
        this.shop = shop;
    }
}
