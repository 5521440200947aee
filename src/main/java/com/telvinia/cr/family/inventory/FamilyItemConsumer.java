/*
 * BiConsumer over pairs of a family section and its screen controller. For each pair whose
 * controller currently has a view, it asks the family to hide that section's page.
 */
package com.telvinia.cr.family.inventory;

import com.telvinia.cr.new_family.GrandFamily;

import java.util.Objects;
import java.util.function.BiConsumer;

public final class FamilyItemConsumer implements BiConsumer
{
    public final GrandFamily family;

    public final void accept(Object section, Object page)
    {
        GrandFamily.Section key = (GrandFamily.Section)section;
        // Both casts throw ClassCastException unless the pair is a GrandFamily.Section and an
        // InventoryItemView.
        InventoryItemView itemView = (InventoryItemView)page;
        Objects.requireNonNull(this.family);
        if (itemView.getView() != null)
        {
            this.family.hidePage(key);
        }
    }
    public FamilyItemConsumer(GrandFamily family)
    {
        super();
        this.family = family;
    }
}
