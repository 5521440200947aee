/*
 * Stateless shared consumer that enables the View it receives; any other input throws
 * ClassCastException.
 */
package app.fraction.ui;

import android.view.View;

import java.util.function.Consumer;

public final class EnableViewConsumer implements Consumer {
    public static final EnableViewConsumer INSTANCE = new EnableViewConsumer();

    @Override
    public final void accept(Object view) {
        ((View)view).setEnabled(true);
    }
}
