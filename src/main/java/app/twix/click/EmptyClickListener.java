/*
 * Do-nothing click listener, shared through its single INSTANCE.
 */
package app.twix.click;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
