/*
 * Categories that shop items carry and that category tiles filter by.
 */
package app.accessories.shop.model;

public enum ShopCategory {
    BACKPACKS, HATS, MASKS, SHOULDER, GLASSES, OTHER, NONE
}
