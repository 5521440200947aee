/*
 * Predicate that is true when a TextEntry's id equals the slot number given at construction. For
 * example, new SlotMatchPredicate(3) accepts only entries with id 3.
 */
package com.telvinia.cr.family.inventory;

import app.model.data.TextEntry;

import java.util.function.Predicate;

public final class SlotMatchPredicate implements Predicate {
    public final int expectedSlot;

    @Override
    public final boolean test(Object value) {
        int expectedSlot = this.expectedSlot;
        return ((TextEntry)value).id == expectedSlot;
    }
    public SlotMatchPredicate(int expectedSlot) {
        super();
        this.expectedSlot = expectedSlot;
    }
}
