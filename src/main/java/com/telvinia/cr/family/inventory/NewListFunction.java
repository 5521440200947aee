/*
 * Function that casts its argument to Integer, so other types throw ClassCastException. It ignores
 * the value and returns a new empty ArrayList on each call.
 */
package com.telvinia.cr.family.inventory;

import java.util.ArrayList;
import java.util.function.Function;

public final class NewListFunction implements Function {
    public static final NewListFunction INSTANCE = new NewListFunction();

    public NewListFunction() {
        super();
    }

    public final Object apply(Object arg) {
        Integer key = (Integer)arg;
        return new ArrayList();
    }
}
