/*
 * Shared do-nothing click listener; SlideOutAnimationListener passes INSTANCE as a dialog choice.
 */
package app.twix.chocolate;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
