/*
 * Equalises column widths across the list dialog: for each column it takes the widest of the bound
 * row cells and the header cells, then sets every row cell and header cell in that column to that
 * width. It runs as a posted Runnable so the views have been measured, since getWidth returns 0
 * before layout.
 */
package app.hud.dialog;

/**
 * Aligns columns across rows (and header) after layout — posted with
 * {@code recycler.post(...)} for the list styles.
 */
public final class ColumnWidthSyncer implements Runnable
{
    public final DialogListAdapter adapter;

    public ColumnWidthSyncer(DialogListAdapter adapter) { this.adapter = adapter; }

    @Override
    public void run()
    {
        // One slot per column; bound rows hold at most four cells, so col never exceeds 3.
        int[] maxWidths = {0, 0, 0, 0};
        for (int row = 0; row < adapter.cellRows.size(); ++row)
            for (int col = 0; col < adapter.cellRows.get(row).size(); ++col)
            {
                int width = adapter.cellRows.get(row).get(col).getWidth();
                if (maxWidths[col] < width)
                    maxWidths[col] = width;
            }
        // Header widths count too, so a wide heading widens its column; this loop expects at least
        // four header cells.
        for (int col = 0; col < 4; ++col)
        {
            int width = adapter.headerCells.get(col).getWidth();
            if (maxWidths[col] < width)
                maxWidths[col] = width;
        }
        // Second pass writes the shared maxima, e.g. widths 40 and 70 in column 0 make both cells
        // 70 wide.
        for (int row = 0; row < adapter.cellRows.size(); ++row)
            for (int col = 0; col < adapter.cellRows.get(row).size(); ++col)
                adapter.cellRows.get(row).get(col).setWidth(maxWidths[col]);
        for (int col = 0; col < 4; ++col)
            adapter.headerCells.get(col).setWidth(maxWidths[col]);
    }
}
