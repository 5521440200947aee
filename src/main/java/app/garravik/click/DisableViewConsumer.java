/*
 * Shared stateless consumer that disables one item view and posts a task to re-enable it 400 ms
 * later on the current thread's looper.
 */
package app.garravik.click;

import android.os.Handler;
import android.view.View;

import java.util.function.Consumer;

public final class DisableViewConsumer implements Consumer {
    public static final DisableViewConsumer INSTANCE = new DisableViewConsumer();

    @Override
    public final void accept(Object item) {
        View view = (View) item;
        view.setEnabled(false);
        new Handler().postDelayed(new EnableViewRunnable(view), 400L);
    }
}
