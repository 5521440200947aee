package com.telvinia.cr.family.inventory;

import app.model.data.Tile;

import java.util.function.ToIntFunction;

public final class PrizeSlotExtractor implements ToIntFunction {
    public static final PrizeSlotExtractor INSTANCE = new PrizeSlotExtractor();

    @Override
    public final int applyAsInt(Object arg) {
        // Maps a Tile to its column; other types throw ClassCastException.
        return ((Tile) arg).column;
    }
}
