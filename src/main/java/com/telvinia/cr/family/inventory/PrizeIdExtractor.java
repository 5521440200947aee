/*
 * Maps a TextEntry to its label field through one shared stateless instance. Arguments that are
 * not TextEntry throw.
 */
package com.telvinia.cr.family.inventory;

import app.model.data.TextEntry;

import java.util.function.Function;

public final class PrizeIdExtractor implements Function {
    public static final PrizeIdExtractor INSTANCE = new PrizeIdExtractor();

    public final Object apply(Object arg) {
        return ((TextEntry) arg).label;
    }
}
