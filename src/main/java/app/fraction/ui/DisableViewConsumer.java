/*
 * Stateless shared consumer that disables the View it receives; any other input throws
 * ClassCastException.
 */
package app.fraction.ui;

import android.view.View;

import java.util.function.Consumer;

public final class DisableViewConsumer implements Consumer {
    public static final DisableViewConsumer INSTANCE = new DisableViewConsumer();

    @Override
    public final void accept(Object view) {
        ((View)view).setEnabled(false);
    }
}
