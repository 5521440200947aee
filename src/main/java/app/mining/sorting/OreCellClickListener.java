package app.mining.sorting;

import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.anim.CircularProgressAnimation;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.mining.GrandMining;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nvidia.devtech.NvEventQueueActivity;

/**
 * Reveals one ore-grid cell. An ore cell shows a gem and lowers remaining, and any other cell
 * starts a bomb countdown.
 */
public final class OreCellClickListener implements View.OnClickListener
{
	public final OreGridPanel grid;

    public final View cell;

    public final int column;

    public final int row;

    public OreCellClickListener(OreGridPanel grid, View cell, int column, int row)
    {
        this.grid = grid;
        this.cell = cell;
        this.column = column;
        this.row = row;
    }

    @Override
    public final void onClick(View view)
    {
        // Copy the grid and some local vars...
        final OreGridPanel grid = this.grid;
        final View cell = this.cell;
        final int column = this.column;
        final int row = this.row;

        // Disable further clicks on this cell
        cell.setOnClickListener(null);
        // Scans all 60 cells by coordinates. Each (row, column) pair is unique, so at most one
        // cell matches.
        for (final OreGridPanel.OreCell element : grid.cells)
        {
            // Run check for column/row!
            if (element.column == column && element.row == row)
            {
                // Cells marked in init hold ore, all others hide a bomb!
                if (element.hasBomb)
                {
                    // Update remaining cells and animate rock!
                    grid.remaining--;
                    final AppCompatImageView gem = cell.findViewById(R.id.mining_cell_item);
                    final AppCompatImageView back = cell.findViewById(R.id.mining_cell_bg);
                    back.setImageResource(grid.stoneIcons[0]);
                    gem.setVisibility(View.VISIBLE);
                    // The gem picture is chosen at random on each reveal, regardless of the cell.
                    gem.setImageResource(grid.oreIcons[grid.random.nextInt(grid.oreIcons.length)]);

                    // See if all cells are finished and notify user!
                    if (grid.remaining == 0)
                    {
                        // Show dialog of reward and remove listeners and go back!
                        grid.finished = true;
                        // Reward index 0 belongs to this game, while the shipment game reads index
                        // 2.
                        final GrandMining instance = GrandMining.instance;
                        final NvEventQueueActivity activity = instance.activity;
                        // finished, set just above, stops a bomb countdown that ends later from
                        // showing the error dialog over this one.
                        GrandWorkUtils.showLevelUpDialog(grid.root, false, instance.miningLevel, instance.rewardTypes.get(0), instance.rewardAmounts.get(0), null, new GridGameFinishClickListener(grid, activity));
                    }
                }
                else
                {
                    // Open in progress and let the user wait!
                    final GrandMining instance = GrandMining.instance;
                    final NvEventQueueActivity activity = instance.activity;

                    // Load progress bar and bomb widget and start progress!
                    final CircularProgressBar progress = view.findViewById(R.id.mining_cell_progress);
                    // Runs the ring from its max down to 0 over 3000 ms. When it ends,
                    // CellAnimationListener explodes the cell.
                    final Animation anim = new CircularProgressAnimation(progress, progress.getProgressMax(), 0.0F);
                    anim.setDuration(3000L);
                    // view is the clicked cell, since this listener is attached to cell.
                    anim.setAnimationListener(new CellAnimationListener(grid, view, instance, activity));
                    progress.setVisibility(View.VISIBLE);
                    progress.startAnimation(anim);

                    // Show the bomb on the cell!
                    final View widget = view.findViewById(R.id.mining_cell_bomb);
                    widget.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
