package com.telvinia.cr.family.inventory;

import app.model.data.Tile;

import java.util.function.ToIntFunction;

public final class SlotCountExtractor implements ToIntFunction {
    public static final SlotCountExtractor INSTANCE = new SlotCountExtractor();

    @Override
    public final int applyAsInt(Object arg) {
        // Maps a Tile to its id; other types throw ClassCastException.
        return ((Tile) arg).id;
    }
}
