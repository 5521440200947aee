package com.telvinia.cr.family.inventory;

import app.model.data.Tile;

import java.util.function.Function;

public final class PrizeNameExtractor implements Function {
    public static final PrizeNameExtractor INSTANCE = new PrizeNameExtractor();

    public final Object apply(Object arg) {
        // Maps a Tile to its label; other types throw ClassCastException.
        return ((Tile) arg).label;
    }
}
