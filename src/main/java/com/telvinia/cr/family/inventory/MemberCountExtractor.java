package com.telvinia.cr.family.inventory;

import app.model.data.FamilyRank;

import java.util.function.ToIntFunction;

public final class MemberCountExtractor implements ToIntFunction {
    public static final MemberCountExtractor INSTANCE = new MemberCountExtractor();

    @Override
    public final int applyAsInt(Object value) {
        // Maps a FamilyRank to its count; other types throw ClassCastException.
        return ((FamilyRank) value).count;
    }
}
