/*
 * Forwards a tap on the positive button to the dialog as sendResponse with button id 1, which
 * reports it to the game.
 */
package app.hud.dialog;

import android.view.View;

/** Positive button → response 1. */
public final class PositiveClickListener implements View.OnClickListener
{
    public final DialogController dialog;

    public PositiveClickListener(DialogController dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) { dialog.sendResponse(1); }
}
