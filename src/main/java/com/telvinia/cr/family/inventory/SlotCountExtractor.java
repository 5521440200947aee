package com.telvinia.cr.family.inventory;

import app.model.data.FamilyTopEntry;

import java.util.function.ToIntFunction;

public final class SlotCountExtractor implements ToIntFunction {
    public static final SlotCountExtractor INSTANCE = new SlotCountExtractor();

    @Override
    public final int applyAsInt(Object arg) {
        // Maps a FamilyTopEntry to its position; other types throw ClassCastException.
        return ((FamilyTopEntry) arg).position;
    }
}
