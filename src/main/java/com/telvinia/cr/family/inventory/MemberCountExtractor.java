package com.telvinia.cr.family.inventory;

import app.model.data.Slot;

import java.util.function.ToIntFunction;

public final class MemberCountExtractor implements ToIntFunction {
    public static final MemberCountExtractor INSTANCE = new MemberCountExtractor();

    @Override
    public final int applyAsInt(Object value) {
        // Maps a Slot to its x; other types throw ClassCastException.
        return ((Slot) value).x;
    }
}
