/*
 * One shared, stateless click listener that ignores every click; use INSTANCE rather than creating
 * new objects.
 */
package app.mining.sorting;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener
{
	public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view)
    {
        // Noop!
    }
}
