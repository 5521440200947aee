/*
 * Runs when a cell's timed progress animation ends. It places a splash image over the cell, starts
 * a new ore game through GrandMining and hides that new grid. Unless the old grid was already
 * finished, it then shows an error dialog whose two buttons get FlowFailClickListener and
 * GameFailClickListener. Both handlers receive this listener, the new grid and the activity. Only
 * onAnimationEnd does any work.
 */
package app.mining.sorting;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.mining.GrandMining;

/**
 * Animation listener for cell game after cell is clicked.
 */
public class CellAnimationListener implements Animation.AnimationListener
{
    public final OreGridPanel grid;

    public final View cell;

    public final GrandMining mining;

    public final Activity activity;

    public CellAnimationListener(OreGridPanel grid, View cell, GrandMining mining, Activity activity)
    {
        this.grid = grid;
        this.cell = cell;
        this.mining = mining;
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // Noop!
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        // Noop!
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Show splash over the exploded cell!
        final ImageView splash = ((AppCompatImageView)grid.root.findViewById(R.id.mining_bomb_splash));
        splash.setVisibility(View.VISIBLE);
        // Shifts the splash left by a third of the cell's width and down by a third of its height,
        // so a 90x90 cell at (300, 200) puts it at (270, 230).
        splash.setX(cell.getX() - (cell.getWidth() / 3));
        splash.setY(cell.getY() + (cell.getHeight() / 3));

        // Prepare a new hidden game and show the error only once!
        mining.startOreMining();
        final OreGridPanel grid = mining.oreGame;
        grid.root.setVisibility(View.GONE);
        if (!this.grid.finished)
        {
            final View root = this.grid.root;
            final String msg = activity.getString(R.string.mining_game_error_0);
            final Activity a = activity;
            GrandWorkUtils.showErrorDialog(root, msg, new FlowFailClickListener(this, grid, a), new GameFailClickListener(this, grid, a));
        }
        // Set after the check, so a later animation end on the same grid skips the dialog.
        this.grid.finished = true;
    }
}
