/*
 * Binds the dialog's row strings to recycled item views, splitting each row on tabs into at most
 * four cells, while style 2 keeps the whole row in the first cell. Each bind appends its cells to
 * cellRows, which the column syncer later reads to align them with the header cells. Selection
 * lives in selectedIndex and selectedView: binding the selected position lights its background and
 * copies the position into the dialog's selectedRow through the selection listener.
 * RowClickListener updates the same state on taps.
 */
package app.hud.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list styles of the dialog; each row shows up to four
 * "\t"-separated cells.
 */
public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.RowHolder>
{

    /** Holds the dialog whose selected row follows the adapter's selection. */
    public interface SelectionListener {}
    /** Holds the dialog that answers a tap on an already-selected row. */
    public interface ResponseCallback {}

    public final List<String> rows;
    public final List<AppCompatTextView> headerCells;
    public final List<ArrayList<TextView>> cellRows;
    public final int style;
    /**
     * Starts at 0, so the first row shows as selected and is written to the dialog's selectedRow
     * when it is bound.
     */
    public int selectedIndex = 0;
    /**
     * Background of the highlighted row, hidden again when another row is picked.
     */
    public View selectedView;
    public SelectionListener selectionListener;
    public ResponseCallback tapCallback;

    public static class RowHolder extends RecyclerView.ViewHolder
    {
        public final View itemView;
        public ArrayList<AppCompatTextView> cells;
        public View background;

        public RowHolder(View item)
        {
            super(item);
            itemView = item;
            background = item.findViewById(R.id.dialog_item_bg);
            ViewGroup layout = (ConstraintLayout) item.findViewById(R.id.dialog_item_main);
            cells = new ArrayList<>();
            // Child 0 of the row layout is skipped; the later children are the cell text views,
            // and bind expects at least four of them.
            for (int i = 1; i < layout.getChildCount(); ++i)
                cells.add((AppCompatTextView) layout.getChildAt(i));
        }
    }

    public DialogListAdapter(int style, List<String> rows, List<AppCompatTextView> headerCells)
    {
        this.style = style;
        this.rows = rows;
        this.headerCells = headerCells;
        cellRows = new ArrayList<>();
    }

    @Override
    public int getItemCount() { return rows.size(); }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = GrandWorkUtils.inflate(parent, R.layout.grand_dialog_item, parent, false);
        return new RowHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, final int position)
    {
        // set all cells to empty strings for formatted cells which don't have data
        for (int i = 0; i < 4; ++i)
        {
            // Clearing first stops a recycled holder from showing a previous row's text in cells
            // this row leaves unused.
            TextView cell = holder.cells.get(i);
            cell.setText("");
        }

        // insert data; style 2 uses a single cell per row
        ArrayList<TextView> currentRow = new ArrayList<>();
        if (this.style == 2) {
            TextView cell = holder.cells.get(0);
            // Literal backslash-t sequences in the text become real tabs before display.
            String str = rows.get(position).replace("\\t", "\t");
            cell.setText(GrandWorkUtils.htmlWithColorTags(str));
            cell.setVisibility(View.VISIBLE);
            currentRow.add(cell);
        }
        else {
            String[] rowStr = this.rows.get(position).split("\t");
            // Parts past the fourth are dropped, e.g. "a\tb\tc\td\te" shows a to d.
            int rowElementCount = rowStr.length <= 4 ? rowStr.length : 4;
            for (int cellIndex = 0; cellIndex < rowElementCount; ++cellIndex) {
                TextView cell = holder.cells.get(cellIndex);
                String str = rowStr[cellIndex].replace("\\t", "\t");
                cell.setText(GrandWorkUtils.htmlWithColorTags(str));
                cell.setVisibility(View.VISIBLE);
                currentRow.add(cell);
            }
        }
        // Appended on every bind, including rebinds of recycled holders.
        cellRows.add(currentRow);

        // Rebinding the selected position re-points selectedView at this holder, because the
        // recycled view may differ from the one highlighted before.
        if (selectedIndex == position) {
            selectedView = holder.background;
            selectedView.setVisibility(View.VISIBLE);
            holder.cells.get(0).getText().toString();
            ((DialogRowSelector) selectionListener).dialog.selectedRow = position;
        } else {
            // Clears a highlight a recycled view may still carry from another position.
            holder.background.setVisibility(View.GONE);
        }
        // A fresh listener captures this position and holder for tap handling.
        holder.itemView.setOnClickListener(new RowClickListener(this, position, holder));
    }
}
