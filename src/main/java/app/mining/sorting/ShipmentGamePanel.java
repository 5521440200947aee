package app.mining.sorting;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.grand.ui.ScreenController;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.mining.GrandMining;
import com.nvidia.devtech.NvEventQueueActivity;
import solver.SolverEnums;

import java.util.Random;

/**
 * Panel object for the shipment game mechanics and
 * logic used by this button at runtime!
 */
public class ShipmentGamePanel implements ScreenController
{
    public View root;

    /**
     * Cached icons and remaining shots to prevent recalculating !
     */
    public final int[] oreIcons = {R.drawable.ic_mining_nephritis, R.drawable.ic_mining_emerald_0, R.drawable.ic_mining_gold, R.drawable.ic_mining_basalt, R.drawable.ic_mining_coal, R.drawable.ic_mining_stone, R.drawable.ic_bomb};

    /**
     * Counts non-bomb items left. init subtracts the bomb count, so it starts at 7 to 9.
     */
    public int remainingShots = 10;

    public Animation animation = null;

    @Override
    public int getLayoutId()
    {
        return R.layout.grand_mining_shipment_game;
    }

    @Override
    public View getView()
    {
        return root;
    }

    @Override
    public void init(View view)
    {
        // Cached first, because getView and each item's listener rely on it.
        root = view;
        final GrandMining instance = GrandMining.instance;
        final NvEventQueueActivity activity = instance.activity;
        final ConstraintLayout layout = view.findViewById(R.id.mining_shipment_game);
        final ConstraintSet set = new ConstraintSet();
        final Random random = new Random();

        // Load animation and select count of bombs!
        animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);
        // Between 1 and 3 bombs per game.
        int bombs = random.nextInt(3) + 1;
        remainingShots -= bombs;

        // Add new cells into the scene!
        for (int i = 0; i < 10; i++)
        {
            // Give a cell id and attach a click listener on it!
            final AppCompatImageView view2 = new AppCompatImageView(activity);
            final int[] types = SolverEnums.shipmentOreValues();
            SolverEnums.shipmentOreValues();
            // Picks only from the first six entries of types, so a non-bomb item never gets type 7
            // here.
            int type = types[random.nextInt(6)];
            // The first bombs items become bombs, and the rest keep their random type.
            if (i < bombs)
            {
                type = 7;
            }
            view2.setId(View.generateViewId());
            // Every item gets the panel root, which later anchors the error dialog.
            view2.setOnClickListener(new ShipmentCellClickListener(this, type, instance, view, activity));
            // oreIcons holds 7 pictures, with ic_bomb last.
            view2.setImageResource(oreIcons[SolverEnums.zeroBasedIndex(type)]);

            // Pin the cell between the parent sides and the guidelines!
            set.connect(view2.getId(), 2, 0, 2, 0);
            set.connect(view2.getId(), 3, R.id.gl_horizontal_top, 3, 0);
            set.connect(view2.getId(), 1, 0, 1, 0);
            set.connect(view2.getId(), 4, R.id.gl_horizontal_bottom, 4, 0);

            // Randomize position and rotation, then add the cell into the layout!
            set.setHorizontalBias(view2.getId(), random.nextFloat());
            set.setVerticalBias(view2.getId(), random.nextFloat());
            set.setRotation(view2.getId(), random.nextInt(360));
            set.constrainPercentWidth(view2.getId(), 0.0672F);
            set.constrainPercentHeight(view2.getId(), 0.1194F);
            layout.addView(view2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            set.applyTo(layout);
            layout.setConstraintSet(null);
            layout.requestLayout();
        }
    }

    @Override
    public void onDestroy()
    {
        // Noop!
    }
}
