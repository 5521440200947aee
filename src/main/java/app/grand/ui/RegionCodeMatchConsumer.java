/*
 * Flags a match while a collection of region codes is walked with forEach. An element equal to the
 * given string sets the shared AtomicBoolean, and nothing here ever clears it.
 */
package app.grand.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class RegionCodeMatchConsumer implements Consumer {
    public final String value;
    public final AtomicBoolean matched;

    @Override
    public final void accept(Object object) {
        if (((String) object).equals(this.value)) {
            this.matched.set(true);
        }
    }

    public RegionCodeMatchConsumer(String string, AtomicBoolean atomicBoolean) {
        this.value = string;
        this.matched = atomicBoolean;
    }
}
