/*
 * A screen controller type that adds no members of its own. FamilyItemConsumer casts to it.
 */
package com.telvinia.cr.family.inventory;

import app.grand.ui.ScreenController;

public interface InventoryItemView extends ScreenController
{
}
