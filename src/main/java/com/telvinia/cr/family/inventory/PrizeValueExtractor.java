/*
 * Returns the id field of a TextEntry as the function's result. Any argument that is not a
 * TextEntry throws ClassCastException.
 */
package com.telvinia.cr.family.inventory;

import app.model.data.TextEntry;

import java.util.function.Function;

public final class PrizeValueExtractor implements Function {
    public static final PrizeValueExtractor INSTANCE = new PrizeValueExtractor();

    public final Object apply(Object arg) {
        return ((TextEntry) arg).id;
    }
}
