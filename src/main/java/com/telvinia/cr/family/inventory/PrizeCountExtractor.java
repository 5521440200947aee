package com.telvinia.cr.family.inventory;

import app.model.data.Tile;

import java.util.function.ToIntFunction;

public final class PrizeCountExtractor implements ToIntFunction {
    public static final PrizeCountExtractor INSTANCE = new PrizeCountExtractor();

    @Override
    public final int applyAsInt(Object arg) {
        // Maps a Tile to its row; non-Tile arguments throw ClassCastException.
        return ((Tile) arg).row;
    }
}
