package com.telvinia.cr.family.inventory;

import app.model.data.FamilyTopEntry;

import java.util.function.Function;

public final class PrizeNameExtractor implements Function {
    public static final PrizeNameExtractor INSTANCE = new PrizeNameExtractor();

    public final Object apply(Object arg) {
        // Maps a FamilyTopEntry to its name; other types throw ClassCastException.
        return ((FamilyTopEntry) arg).name;
    }
}
