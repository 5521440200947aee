/*
 * Forwards a tap on the negative button to the dialog as sendResponse with button id 0, which
 * reports it to the game.
 */
package app.hud.dialog;

import android.view.View;

/** Negative button → response 0. */
public final class NegativeClickListener implements View.OnClickListener
{
    public final DialogController dialog;

    public NegativeClickListener(DialogController dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) { dialog.sendResponse(0); }
}
