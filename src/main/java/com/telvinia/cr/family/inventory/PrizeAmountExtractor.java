/*
 * Stateless function that returns the size field of a TextEntry. Any other argument type throws
 * ClassCastException.
 */
package com.telvinia.cr.family.inventory;

import app.model.data.TextEntry;

import java.util.function.Function;

public final class PrizeAmountExtractor implements Function {
    public static final PrizeAmountExtractor INSTANCE = new PrizeAmountExtractor();

    public final Object apply(Object arg) {
        return ((TextEntry) arg).size;
    }
}
