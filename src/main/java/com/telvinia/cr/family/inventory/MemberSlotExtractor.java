package com.telvinia.cr.family.inventory;

import app.model.data.FamilyRank;

import java.util.function.ToIntFunction;

public final class MemberSlotExtractor implements ToIntFunction {
    public static final MemberSlotExtractor INSTANCE = new MemberSlotExtractor();

    @Override
    public final int applyAsInt(Object value) {
        // Maps a FamilyRank to its id; other types throw ClassCastException.
        return ((FamilyRank) value).id;
    }
}
