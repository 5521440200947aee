/*
 * A click listener that does nothing, shared through its single static instance.
 */
package app.tesla.game;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener instance = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
