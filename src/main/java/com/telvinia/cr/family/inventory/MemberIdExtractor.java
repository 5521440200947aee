package com.telvinia.cr.family.inventory;

import app.model.data.FamilyRank;

import java.util.function.Function;

public final class MemberIdExtractor implements Function {
    public static final MemberIdExtractor INSTANCE = new MemberIdExtractor();

    @Override
    public final Object apply(Object value) {
        // Maps a FamilyRank to its name; other types throw ClassCastException.
        return ((FamilyRank) value).name;
    }
}
