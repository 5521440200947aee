package app.mining.sorting;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.grand.ui.ScreenController;
import app.ui.util2.HudUtils;

import com.telvinia.cr.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implement the ore collection game and give to the server
 * to receive reward!
 */
public class OreGridPanel implements ScreenController
{
    /**
     * Cached icons for usage in the panel.
     */
	public final int[] stoneIcons = {R.drawable.ic_mining_stone_bg_0, R.drawable.ic_mining_stone_bg_1, R.drawable.ic_mining_stone_bg_2},
            oreIcons = {R.drawable.ic_mining_emerald_0, R.drawable.ic_mining_emerald_1, R.drawable.ic_mining_gold, R.drawable.ic_mining_nephritis};

    /**
     * Cached root node and animation.
     */
    public View root;

    /**
     * Stays null until init runs, so runnables that play it must not start before then.
     */
    public Animation animation = null;

    /**
     * List of cells and index info (to cache a bit) and
     * a random number generator for game logic.
     */
    public final List<OreCell> cells = new ArrayList<>();

    /**
     * Used by init to place ore and by cell clicks to pick gem icons.
     */
    public final Random random = new Random();

    /**
     * How many cells are remaining!
     */
    public int remaining = 5;

    /**
     * Is game finished? Cached to detect error message!
     */
    public boolean finished = false;

    @Override
    public int getLayoutId()
    {
        return R.layout.grand_mining_ore_mining_game;
    }

    @Override
    public View getView()
    {
        return root;
    }

    @Override
    public void init(View view)
    {
        // Cache the root view and animation...
        root = view;
        animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);

        // Load main and flow objects into layer!
        final ConstraintLayout layout = view.findViewById(R.id.mining_items);
        final ConstraintSet set = new ConstraintSet();
        final Flow flow = view.findViewById(R.id.mining_flow);

        // Prepare ID list and cell data...
        final ArrayList<Integer> ids = new ArrayList<>();
        // 5 rows of 12 columns give 60 cells, stored row by row, so a cell sits at cells.get(row *
        // 12 + column).
        for (int row = 0; row < 5; row++)
        {
            for (int column = 0; column < 12; column++)
            {
                // Give a cell id and attach a click listener on it!
                final View cell = HudUtils.inflateView(R.layout.grand_mining_ore_cell);
                cell.setId(View.generateViewId());
                // The listener takes (column, row) while OreCell takes (row, column), so keep the
                // argument orders straight.
                cell.setOnClickListener(new OreCellClickListener(this, cell, column, row));

                // Add the cells into the layout set and generate ID list!
                set.constrainPercentWidth(cell.getId(), 0.08F);
                set.constrainPercentHeight(cell.getId(), 0.1765F);
                layout.addView(cell, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                set.applyTo(layout);
                layout.setConstraintSet(null);
                layout.requestLayout();

                // Collect into ids...
                ids.add(cell.getId());

                // Add a row into the cell manager...
                cells.add(new OreCell(cell, row, column, false));
            }
        }
        // Flow needs a plain int array of the generated ids, kept in the order they were added.
        final int[] array = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++)
        {
            array[i] = ids.get(i);
        }

        // Now add the cells into the flow of UI...
        flow.setReferencedIds(array);

        // Hide ore in two neighbouring columns of every row!
        int startColumn = random.nextInt((cells.size() / 5) - 1);
        // startColumn lies in 0..10 (bound 60 / 5 - 1 = 11), so startColumn + nextInt(2) reaches
        // at most 11 and stays inside the row.
        for (int row = 0; row < 5; row++)
        {
            // Exactly one ore cell per row, so 5 in total, matching remaining = 5.
            final OreCell cell = cells.get(row * 12 + startColumn + random.nextInt(2));

            // Mark the cell as holding ore and change its rock
            cell.hasBomb = true;
            final AppCompatImageView back = cell.view.findViewById(R.id.mining_cell_bg);
            // stoneIcons[1] marks ore cells, and revealing one switches it to stoneIcons[0].
            back.setImageResource(stoneIcons[1]);
        }
    }

    @Override
    public void onDestroy()
    {
        // Noop!
    }

    /**
     * Cached data of cells to prevent queries a lot!
     */
	public static class OreCell
    {
        public View view;

        public int row, column;

        public boolean hasBomb;

        /**
         * x and y are stored as row and column, so callers pass (view, row, column, hasBomb).
         */
        public OreCell(View view, int x, int y, boolean hasBomb)
        {
            this.view = view;
            this.row = x;
            this.column = y;
            this.hasBomb = hasBomb;
        }
    }
}
