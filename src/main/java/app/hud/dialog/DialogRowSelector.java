package app.hud.dialog;

/**
 * Links the list adapter's row selection to the dialog's selected row.
 */
public final class DialogRowSelector implements DialogListAdapter.SelectionListener
{
    /**
     * The list adapter casts its selection listener to this type.
     */
    public final DialogController dialog;

    public DialogRowSelector(DialogController dialog) { this.dialog = dialog; }
}
