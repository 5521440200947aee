package com.telvinia.cr.family.inventory;

import app.model.data.FamilyTopEntry;

import java.util.function.ToIntFunction;

public final class PrizeSlotExtractor implements ToIntFunction {
    public static final PrizeSlotExtractor INSTANCE = new PrizeSlotExtractor();

    @Override
    public final int applyAsInt(Object arg) {
        // Maps a FamilyTopEntry to its count; other types throw ClassCastException.
        return ((FamilyTopEntry) arg).count;
    }
}
