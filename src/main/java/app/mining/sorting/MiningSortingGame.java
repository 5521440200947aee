/*
 * Ore-sorting minigame. init builds a row of seven randomly chosen ore images in a Flow on the
 * conveyor and turns the preview arrow to a random direction. Each arrow button calls
 * pickDirection with its direction index. A match shifts the row by dropping the first ore and
 * appending a new one, and the tenth match opens the level-up dialog. A mismatch hides the game
 * held by GrandMining and shows an error dialog whose two buttons either restore that game or end
 * it.
 */
package app.mining.sorting;

import android.app.Activity;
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
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.mining.GrandMining;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MiningSortingGame implements ScreenController {
    public Activity activity;
    public GrandMining mining;
    /**
     * Ore views in display order. The list stays the same size as referencedIds because each
     * correct pick removes one view and adds one.
     */
    public final List<View> oreViews = new ArrayList<>();
    public ConstraintLayout conveyor;
    public Flow flow;
    public AppCompatImageView arrowPreview;
    public Random random;
    public Animation clickAnim;
    /**
     * Index range is 0..5, which matches the nextInt(6) bound in createOreView.
     */
    public final int[] oreDrawables = new int[]{R.drawable.ic_mining_nephritis,
            R.drawable.ic_mining_emerald_0,
            R.drawable.ic_mining_gold,
            R.drawable.ic_mining_basalt,
            R.drawable.ic_mining_coal,
            R.drawable.ic_mining_stone
    };
    /**
     * Indexed by direction: 0 gives 0 degrees, 1 gives 90 and 3 gives 270.
     */
    public final int[] arrowRotations = new int[]{0, 90, 180, 270};
    /**
     * Stays -1 until randomizeArrow first runs at the end of init, so no pick can match before
     * then.
     */
    public int targetDirection = -1;
    /**
     * Reused id buffer handed to the Flow; its length of seven sets how many ores sit on the
     * conveyor.
     */
    public final int[] referencedIds = new int[7];
    public View root;
    /**
     * Counts correct picks only; a wrong pick leaves it unchanged.
     */
    public int moveCount = 0;

    @Override
    public void init(View root) {
        this.root = root;
        mining = GrandMining.instance;
        activity = mining.activity;

        conveyor = root.findViewById(R.id.mining_conveyor);
        flow = root.findViewById(R.id.mining_flow);
        arrowPreview = root.findViewById(R.id.mining_arrow_preview);
        random = new Random();

        // Loaded before any listener is attached, because AnimateViewTask plays this animation on
        // every arrow press.
        clickAnim = AnimationUtils.loadAnimation(this.root.getContext(), R.anim.btn_click);

        // The loop needs activity, conveyor and random already set, since createOreView uses all
        // three.
        for (int i = 0; i < referencedIds.length; i++) {
            var ore = createOreView();
            oreViews.add(ore);
            referencedIds[i] = ore.getId();
        }

        flow.setReferencedIds(referencedIds);
        randomizeArrow();

        root.findViewById(R.id.mining_arrow_bottom)
                .setOnClickListener(new BottomArrowClick(this));
        root.findViewById(R.id.mining_arrow_right)
                .setOnClickListener(new RightArrowClick(this));
        root.findViewById(R.id.mining_arrow_left)
                .setOnClickListener(new LeftArrowClick(this));
        root.findViewById(R.id.mining_arrow_top)
                .setOnClickListener(new ActionClickListener(this));
    }

    /**
     * Creates one ore image with a freshly generated id and adds it to the conveyor, sized at
     * 14.06% of the conveyor's width and 39.77% of its height. Its place in the row comes from the
     * Flow's referenced ids, so callers put its id there.
     */
    public final View createOreView() {
        var view = new AppCompatImageView(activity);
        var constraintSet = new ConstraintSet();

        view.setId(View.generateViewId());
        // one of the six ore types
        view.setImageResource(oreDrawables[random.nextInt(6)]);
        constraintSet.constrainPercentWidth(view.getId(), 0.1406f);
        constraintSet.constrainPercentHeight(view.getId(), 0.3977f);

        conveyor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        constraintSet.applyTo(conveyor);

        return view;
    }

    /**
     * Handles one arrow press: the click animation is always posted first, then direction is
     * compared with targetDirection.
     */
    public final void pickDirection(View view, int direction) {
        activity.runOnUiThread(new AnimateViewTask(this, view));

        if (direction == targetDirection) {
            // Correct pick: the leftmost ore leaves the conveyor and a new random ore joins the
            // end, so the row stays at seven.
            HudUtils.removeViewFromParent(oreViews.get(0));
            oreViews.remove(0);
            oreViews.add(createOreView());

            // Rebuilds the ids in list order; after the shift, the view that was at index 1 is now
            // at index 0.
            for (int i = 0; i < referencedIds.length; i++) {
                referencedIds[i] = oreViews.get(i).getId();
            }
            flow.setReferencedIds(referencedIds);

            moveCount += 1;
            // Because the test is equality, the dialog opens only on the tenth correct pick; its
            // rewards come from index 1 of GrandMining's lists.
            if (moveCount == 10) {
                GrandWorkUtils.showLevelUpDialog(root, false,
                        mining.miningLevel, mining.rewardTypes.get(1), mining.rewardAmounts.get(1),
                        null, new GameWinClick(this));
            }
            // A new target is drawn after every correct pick, including the tenth.
            randomizeArrow();
        } else {
            // Wrong pick: moveCount and the ore row stay as they are. The game now held in
            // mining.sortingGame is hidden; ShowAndAnimateClick makes it visible again, while
            // WrongPickClick ends it.
            mining.startSorting();
            var sortingGame = mining.sortingGame;
            sortingGame.root.setVisibility(View.GONE);
            GrandWorkUtils.showErrorDialog(root, activity.getString(R.string.mining_game_error_0),
                    new ShowAndAnimateClick(this, sortingGame), new WrongPickClick(this, sortingGame));
        }
    }

    /**
     * Draws a direction from 0..3 and rotates the preview to match; for example, 1 turns it by 90
     * degrees.
     */
    public final void randomizeArrow() {
        targetDirection = random.nextInt(4);
        arrowPreview.setRotation(arrowRotations[targetDirection]);
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_mining_sorting_game;
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void onDestroy() {

    }
}
