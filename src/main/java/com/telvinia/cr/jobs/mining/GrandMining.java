/*
 * Builds the mining job's HUD pages in response to native command calls in the grandMining
 * namespace. initMiningMainLayout stores the level and time values and opens the main work page,
 * and each start method opens one mini-game panel (ore grid, shipment or sorting). Every page gets
 * its view from createGameView, which inflates the layout and fills the shared header: background,
 * level badge, titles, description and exit button. The latest instance is kept in a static field,
 * and the stored values reach the pages through the LevelHost getters.
 */
package com.telvinia.cr.jobs.mining;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.grand.ui2.LevelHost;
import app.grand.ui2.LevelsPage;
import app.grand.ui2.WorkMainPage;
import app.mining.sorting.GameEndClickListener;
import app.mining.sorting.MiningSortingGame;
import app.mining.sorting.NoOpClickListener;
import app.mining.sorting.OreGridPanel;
import app.mining.sorting.ShipmentGamePanel;
import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.List;

@CommandModule(namespace = "grandMining")
public class GrandMining implements LevelHost
{
    /**
     * Overwritten by each constructor call, so it refers to the most recently created object.
     */
    public static GrandMining instance;
    public final NvEventQueueActivity activity;

    public OreGridPanel oreGame;
    public ShipmentGamePanel shipmentGame;
    public MiningSortingGame sortingGame;
    public WorkMainPage mainLayout;

    public LevelsPage activeGame;

    /**
     * Both lists are given three zero entries up front, so setGameReward can replace by position;
     * rewardIndex must be 0 to 2, or ArrayList.set throws IndexOutOfBoundsException.
     */
    public final List<Integer> rewardTypes;
    public final List<Integer> rewardAmounts;
    /**
     * Set only by initMiningMainLayout: stage holds timePassed and timeLeft holds timeMax.
     */
    public int stage = 0;
    public int timeLeft = 0;
    public int miningLevel = 0;

    public GrandMining(final NvEventQueueActivity activity)
    {
        CommandRegistry.getInstance().register(this);

        instance = this;

        this.activity = activity;

        rewardTypes = new ArrayList<>();
        rewardAmounts = new ArrayList<>();
        for (int i = 0; i < 3; i++)
        {
            rewardTypes.add(0);
            rewardAmounts.add(0);
        }
    }

    @Override
    public int getLevel()
    {
        return miningLevel;
    }

    @Override
    public int getExp()
    {
        // The exp value pages read is the time passed, and getMaxExp returns the time maximum.
        return stage;
    }

    @Override
    public int getMaxExp()
    {
        return timeLeft;
    }

    @Override
    public NvEventQueueActivity getActivity()
    {
        return activity;
    }

    /**
     * Stores the reward id and amount at the same position in the two parallel lists.
     */
    @CommandMethod()
    public void setGameReward(int rewardIndex, int rewardId, int rewardAmount)
    {
        rewardTypes.set(rewardIndex, rewardId);
        rewardAmounts.set(rewardIndex, rewardAmount);
    }

    public void startOreMining()
    {
        oreGame = new OreGridPanel();
        // Background index 0 selects ic_mining_bg_0 through the offset in createGameView.
        oreGame.init(createGameView(R.layout.grand_mining_ore_mining_game, 0, activity.getString(R.string.mining_ore_mining_desc)));

        GrandWorkUtils.animateFade(oreGame.root, 0, new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                // When the fade ends, releaseGame removes whatever activeGame holds at that
                // moment; it does nothing if activeGame is null.
                releaseGame(GrandMining.this);
            }
        });
    }

    public void startShipment()
    {
        shipmentGame = new ShipmentGamePanel();
        // Shipment uses background index 2 (ic_mining_bg_2), while sorting below uses 1.
        shipmentGame.init(createGameView(R.layout.grand_mining_shipment_game, 2, this.activity.getString(R.string.mining_shipment_desc)));

        GrandWorkUtils.animateFade(shipmentGame.root, 0, new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                releaseGame(GrandMining.this);
            }
        });
    }

    public void startSorting()
    {
        sortingGame = new MiningSortingGame();
        sortingGame.init(createGameView(R.layout.grand_mining_sorting_game, 1, activity.getString(R.string.mining_sorting_desc)));

        GrandWorkUtils.animateFade(sortingGame.root, 0, new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                releaseGame(GrandMining.this);
            }
        });
    }

    public View createGameView(int layout, int backgroundIndex, String description)
    {
        View gameLayout = HudUtils.addHudView(layout);

        // The exit button's listener is given both this host and the inflated view.
        gameLayout.findViewById(R.id.twix_exit).setOnClickListener(new GameEndClickListener(this, gameLayout));

        AppCompatImageView bg = gameLayout.findViewById(R.id.twix_bg);

        int[] backgrounds = new int[]{
                R.drawable.ic_tesla_bg, R.drawable.ic_mining_bg_0, R.drawable.ic_mining_bg_1, R.drawable.ic_mining_bg_2};

        // The array lookup is offset by one, so -1 selects ic_tesla_bg for the main page, and 0, 1
        // and 2 select ic_mining_bg_0, ic_mining_bg_1 and ic_mining_bg_2.
        bg.setImageDrawable(this.activity.getDrawable(backgrounds[backgroundIndex + 1]));
        bg.setOnClickListener(NoOpClickListener.INSTANCE);
        AppCompatImageView logo = gameLayout.findViewById(R.id.twix_header_logo);
        logo.setImageResource(R.drawable.ic_mining_logo);
        AppCompatImageView lvl = gameLayout.findViewById(R.id.twix_header_bg);

        int level = miningLevel;
        // Levels 0–5 give badge 0, 6–10 give badge 1, and 11 or above give badge 2, e.g. level 7
        // shows ic_lvl_view_bg_1.
        if (level > 10)
            level = 2;
        else if (level > 5)
            level = 1;
        else
            level = 0;

        lvl.setImageResource(level == 0 ?
            R.drawable.ic_lvl_view_bg_0 : ((level == 1) ? R.drawable.ic_lvl_view_bg_1 : R.drawable.ic_lvl_view_bg_2));

        AppCompatTextView title = gameLayout.findViewById(R.id.twix_logo_title);
        title.setText(this.activity.getString(R.string.mining_logo_first));

        AppCompatTextView desc = gameLayout.findViewById(R.id.twix_logo_desc);
        desc.setText(this.activity.getString(R.string.mining_logo_second));

        AppCompatTextView tvLevel = gameLayout.findViewById(R.id.twix_header_lvl);
        // Shows the raw level, while the badge image above shows only its band.
        tvLevel.setText(String.valueOf(this.miningLevel));

        AppCompatTextView descGame = gameLayout.findViewById(R.id.twix_header_desc);
        descGame.setText(description);

        return gameLayout;
    }

    @CommandMethod()
    public void initMiningMainLayout(int level, int timePassed, int timeMax)
    {
        this.miningLevel = level;
        this.stage = timePassed;
        this.timeLeft = timeMax;

        // The level, exp and max values must be stored before this point, since the page receives
        // this object as its LevelHost.
        this.mainLayout = new WorkMainPage(2, this);

        this.mainLayout.init(
            createGameView(
                R.layout.grand_work_main, -1, activity.getString(R.string.twix_default_description))
        );

        GrandWorkUtils.animateFade(mainLayout.view, 0, null);
    }

    /**
     * Static, and takes the host as a parameter, so the anonymous animation listeners can call it
     * with GrandMining.this.
     */
    public static void releaseGame(GrandMining grandMining)
    {
        if (grandMining.activeGame != null)
        {
            HudUtils.removeViewFromParent(grandMining.activeGame.view);
            grandMining.activeGame = null;
        }
    }
}
