package com.telvinia.cr.family.inventory;

import app.model.data.FamilyTopEntry;

import java.util.function.ToIntFunction;

public final class PrizeCountExtractor implements ToIntFunction {
    public static final PrizeCountExtractor INSTANCE = new PrizeCountExtractor();

    @Override
    public final int applyAsInt(Object arg) {
        // Maps a FamilyTopEntry to its level; other types throw ClassCastException.
        return ((FamilyTopEntry) arg).level;
    }
}
