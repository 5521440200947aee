/*
 * Reads the text field of a TextEntry. Passing any other type fails the cast with
 * ClassCastException.
 */
package com.telvinia.cr.family.inventory;

import app.model.data.TextEntry;

import java.util.function.Function;

public final class PrizeQuantityExtractor implements Function {
    public static final PrizeQuantityExtractor INSTANCE = new PrizeQuantityExtractor();

    public final Object apply(Object arg) {
        return ((TextEntry) arg).text;
    }
}
