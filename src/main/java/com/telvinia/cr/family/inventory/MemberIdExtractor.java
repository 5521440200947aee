package com.telvinia.cr.family.inventory;

import app.model.data.Slot;

import java.util.function.Function;

public final class MemberIdExtractor implements Function {
    public static final MemberIdExtractor INSTANCE = new MemberIdExtractor();

    @Override
    public final Object apply(Object value) {
        // Maps a Slot to its label; other types throw ClassCastException.
        return ((Slot) value).label;
    }
}
