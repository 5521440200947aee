/*
 * Function that maps a TextEntry to its weight field. The cast throws ClassCastException for any
 * other argument type.
 */
package com.telvinia.cr.family.inventory;

import app.model.data.TextEntry;

import java.util.function.Function;

public final class PrizeDescriptionExtractor implements Function {
    public static final PrizeDescriptionExtractor INSTANCE = new PrizeDescriptionExtractor();

    public final Object apply(Object arg) {
        return ((TextEntry) arg).weight;
    }
}
