package app.hud.dialog;

/**
 * Lets a second tap on the selected row fire {@code dialog.sendResponse(1)}.
 */
public final class DialogResponder implements DialogListAdapter.ResponseCallback
{
    /**
     * RowClickListener casts the adapter's tap callback to this type.
     */
    public final DialogController dialog;

    public DialogResponder(DialogController dialog) { this.dialog = dialog; }
}
