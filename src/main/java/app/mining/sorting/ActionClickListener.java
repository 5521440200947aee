/*
 * Forwards each click to the owning MiningSortingGame's pickDirection, passing the clicked view
 * and the fixed argument 2.
 */
package app.mining.sorting;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener
{
    public final MiningSortingGame panel;

    public ActionClickListener(MiningSortingGame panel)
    {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view)
    {
        // Send the click event to the panel...
        panel.pickDirection(view, 2);
    }
}
