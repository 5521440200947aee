/*
 * Drives the farm job's two HUD screens from native command calls: a tap mini-game (showGame) and
 * a 15-level reward menu (showMenu). Both screens share rootView and exclude each other, since
 * each show method returns early while the other's inflated flag is set. Each screen inflates its
 * layout once and reuses the cached views on later calls. hideMenu, also reached through close(),
 * removes the view and clears both flags, so the next show call inflates again. The constructor
 * fills the rewards table once, and showMenu reads it to fill six cards at a time.
 */
package com.telvinia.cr.jobs;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui2.ConsumeTouchAltListener;
import app.grand.ui2.ConsumeTouchListener;
import app.grand.ui2.FarmActionClickListener;
import app.grand.ui2.FarmButtonClickListener;
import app.grand.ui2.FarmGameClickListener;
import app.ui.util2.HudUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import solver.SolverEnums;

@CommandModule(namespace = "grandFarm")
public class GrandFarm implements Dismissable
{
    /**
     * Views of the mini-game screen, bound on the first showGame inflation and null before it.
     */
    public AppCompatImageView gameBack;
    public AppCompatImageView gameItem;
    public AppCompatImageView gameProgress;

    /**
     * One level's prize: type picks the card artwork in showMenu, label is the text shown on the
     * card, and icon is a drawable id drawn only for accessory cards.
     */
    public static class Reward
    {
        public int type;
        public String label;
        public int icon;

        public Reward(int type, String label, int icon)
        {
            this.type = type;
            this.label = label;
            this.icon = icon;
        }
    }

    /**
     * Indexed by level minus one, so level n reads rewards[n - 1]; type 1 entries carry EXP
     * labels, type 2 carry money labels, and type 3 carry an empty label plus an accessory
     * drawable.
     */
    public Reward[] rewards = new Reward[15];

    /**
     * Child views of one card slot, looked up by id under the given root, so the root layout must
     * contain every one of these ids.
     */
    public static class Card
    {
        public ViewGroup root;
        public AppCompatImageView cardImage;
        public AppCompatImageView cardAccsImage;
        public Group completeMask;
        public TextView cardText;
        public TextView cardLevelText;
        public TextView cardExpText;
        public ProgressBar cardProgress;

        public TextView currentLevelText;

        public Card(ViewGroup root)
        {
            this.root = root;
            currentLevelText = root.findViewById(R.id.farm_current_level);
            cardLevelText = this.root.findViewById(R.id.farm_card_level);
            cardImage = this.root.findViewById(R.id.farm_card_image);
            cardAccsImage = this.root.findViewById(R.id.farm_card_accs);
            cardText = this.root.findViewById(R.id.farm_card_text);
            cardProgress = this.root.findViewById(R.id.farm_card_progress);
            cardExpText = this.root.findViewById(R.id.farm_card_exp);
            completeMask = this.root.findViewById(R.id.farm_complete_mask);
        }
    }

    /**
     * Shared by both screens: it holds the game view after showGame and the menu view after
     * showMenu, and it is null when neither is attached.
     */
    public View rootView = null;
    /**
     * Six slots reused for every page of levels; they are filled on the first showMenu inflation.
     */
    public Card[] cards = new Card[6];
    public TextView levelText;
    public Button actionButton;
    public boolean menuInflated = false;

    /**
     * Last level and clamped progress received by showMenu.
     */
    public int currentLevel = 0;
    public int progress = 0;

    public GrandFarm()
    {
        // Registering makes the annotated methods reachable as commands, and the pending queue
        // gets this object as a Dismissable whose close() hides the screen.
        CommandRegistry.getInstance().register(this);

        PendingQueue.getInstance().pending.add(this);

        rewards[0] = new Reward(1, "1 EXP", 0);
        rewards[1] = new Reward(2, "5000 ₽", 0);
        rewards[2] = new Reward(2, "7000 ₽", 0);
        rewards[3] = new Reward(1, "2 EXP", 0);
        rewards[4] = new Reward(3, "", R.drawable.farm_accs1);
        rewards[5] = new Reward(2, "9000 ₽", 0);
        rewards[6] = new Reward(1, "3 EXP", 0);
        rewards[7] = new Reward(2, "11000 ₽", 0);
        rewards[8] = new Reward(1, "5 EXP", 0);
        rewards[9] = new Reward(3, "", R.drawable.farm_accs1);
        rewards[10] = new Reward(2, "13000 ₽", 0);
        rewards[11] = new Reward(2, "15000 ₽", 0);
        rewards[12] = new Reward(1, "10 EXP", 0);
        rewards[13] = new Reward(2, "50000 ₽", 0);
        rewards[14] = new Reward(3, "", R.drawable.farm_accs1);
    }

    /**
     * Does nothing when no view is attached; otherwise removes it and clears rootView,
     * menuInflated and gameInflated.
     */
    public void hideMenu()
    {

        if (rootView == null)
            return;

        // Undoes the setAntiPause(true) made by whichever show method put the view up.
        NvEventQueueActivity.setAntiPause(false);

        HudUtils.removeViewFromParent(rootView);

        rootView = null;
        menuInflated = false;
        gameInflated = false;
    }

    /**
     * True from the first showGame inflation until hideMenu; while set, showMenu does nothing.
     */
    public boolean gameInflated = false;
    /**
     * Reset to 0 each time the game is shown.
     */
    public int gameCounter = 0;

    @CommandMethod()
    public void showGame(int backIndex, int itemIndex)
    {
        // The game cannot open over the reward menu; the call is dropped rather than queued.
        if (menuInflated)
            return;

        if (!gameInflated)
        {
            rootView = HudUtils.addHudView(R.layout.farm_job_game);

            // Kept hidden until the drawables below are set, then made visible at the end.
            rootView.setVisibility(View.GONE);

            gameBack = rootView.findViewById(R.id.farm_game_back);
            gameItem = rootView.findViewById(R.id.farm_game_item);
            gameProgress = rootView.findViewById(R.id.farm_game_progress);

            // The listener is handed this object, so it can reach the game fields and hideMenu.
            gameItem.setOnClickListener(new FarmGameClickListener(this));

            // don't allow clicks underneath
            rootView.setOnTouchListener(ConsumeTouchListener.INSTANCE);

            gameInflated = true;
        }

        gameCounter = 0;
        gameProgress.setVisibility(View.GONE);

        int[] backDrawable = new int[]{R.drawable.farm_game_back1, R.drawable.farm_game_back2};
        int[] itemDrawable = new int[]{R.drawable.farm_bailer, R.drawable.farm_potato};
        // Out-of-range choices fall back to the first drawable, e.g. backIndex 3 becomes 0 and
        // shows farm_game_back1.
        if (backIndex > 1)
            backIndex = 0;
        if (itemIndex > 1)
            itemIndex = 0;
        gameBack.setImageDrawable(rootView.getContext().getDrawable(backDrawable[backIndex]));
        gameItem.setImageDrawable(rootView.getContext().getDrawable(itemDrawable[itemIndex]));

        rootView.setVisibility(View.VISIBLE);

        NvEventQueueActivity.setAntiPause(true);
    }

    @CommandMethod()
    public void showMenu(int level, int progress, int buttonState)
    {
        // The menu cannot open over the running game.
        if (gameInflated)
            return;

        if (!menuInflated)
        {
            rootView = HudUtils.addHudView(R.layout.farm_job);

            rootView.setVisibility(View.GONE);

            int[] cardIds = new int[]{
                    R.id.farm_card1, R.id.farm_card2, R.id.farm_card3, R.id.farm_card4, R.id.farm_card5,
                    R.id.farm_card6
            };
            // Slot i is built from cardIds[i], so the slot order follows the order of the ids in
            // this array.
            for (int i = 0; i < cards.length; i++)
                cards[i] = new Card(rootView.findViewById(cardIds[i]));

            levelText = rootView.findViewById(R.id.farm_job_level);

            actionButton = rootView.findViewById(R.id.farm_button);

            // Initial dimmed, bare state; the per-call loop below overwrites it for every visible
            // slot.
            for (int i = 0; i < cards.length; i++)
            {
                cards[i].root.setAlpha(0.25f);
                cards[i].currentLevelText.setVisibility(View.GONE);
                cards[i].completeMask.setVisibility(View.GONE);
                cards[i].cardProgress.setVisibility(View.GONE);
                cards[i].cardExpText.setVisibility(View.GONE);
            }

            // The close button and the action button both get listeners that hold this object.
            rootView.findViewById(R.id.farm_menu_close).setOnClickListener(new FarmActionClickListener(this));

            actionButton.setOnClickListener(new FarmButtonClickListener(this));

            // don't allow clicks underneath
            rootView.setOnTouchListener(ConsumeTouchAltListener.INSTANCE);

            menuInflated = true;
        }

        NvEventQueueActivity.setAntiPause(true);

        // new level or progress sent

        currentLevel = level;
        this.progress = progress;
        // Caps the value below 3600, e.g. 4000 is shown as "3599 / 3600".
        if (this.progress >= 3600)
            this.progress = 3599;

        // Chooses the page of six levels: 1–6 start at 1, 7–12 start at 7, and anything above 12
        // starts at 13; level 0 or below also lands on the first page.
        int startLevel = 1;
        if (level <= 6)
            startLevel = 1;
        else if (level <= 12)
            startLevel = 7;
        else
            startLevel = 13;

        for (int i = 0; i < cards.length; i++)
        {
            int currentCard = i + startLevel;

            // Only 15 rewards exist, so on the last page slots 3 to 5 (levels 16 to 18) are
            // hidden; this also keeps currentCard - 1 within the rewards array.
            if (currentCard > 15)
            {
                cards[i].root.setVisibility(View.GONE);
                continue;
            }

            cards[i].root.setVisibility(View.VISIBLE);
            cards[i].cardLevelText.setText(String.valueOf(currentCard));

            // Every visible slot is reset first because slots are reused, and a previous call may
            // have left a mask, marker or progress bar showing.
            cards[i].completeMask.setVisibility(View.GONE);
            cards[i].currentLevelText.setVisibility(View.GONE);
            cards[i].root.setAlpha(1f);

            cards[i].cardProgress.setVisibility(View.GONE);
            cards[i].cardExpText.setVisibility(View.GONE);
            cards[i].cardText.setVisibility(View.VISIBLE);
            cards[i].cardAccsImage.setVisibility(View.GONE);

            // Three outcomes pick the artwork: case 0 shows the exp image with the label, case 1
            // the money image with the label, and case 2 hides the text and shows the reward's
            // accessory icon instead.
            switch (SolverEnums.zeroBasedIndex(rewards[currentCard - 1].type))
            {
                case 0:
                    cards[i].cardImage.setImageDrawable(rootView.getContext().getDrawable(R.drawable.farm_card_exp));
                    cards[i].cardText.setText(rewards[currentCard - 1].label);
                    break;
                case 1:
                    cards[i].cardImage.setImageDrawable(rootView.getContext().getDrawable(R.drawable.farm_card_money));
                    cards[i].cardText.setText(rewards[currentCard - 1].label);
                    break;
                case 2:
                    cards[i].cardImage.setImageDrawable(rootView.getContext().getDrawable(R.drawable.farm_card_accs));
                    cards[i].cardText.setVisibility(View.GONE);
                    cards[i].cardAccsImage.setImageDrawable(rootView.getContext().getDrawable(rewards[currentCard - 1].icon));
                    cards[i].cardAccsImage.setVisibility(View.VISIBLE);
                    break;
            }

            // Levels below the current one get the completed mask, the current level gets the
            // marker and progress, and later levels stay dimmed to 0.25 alpha.
            if (currentCard < currentLevel)
                cards[i].completeMask.setVisibility(View.VISIBLE);
            else if (currentCard == currentLevel)
            {
                cards[i].currentLevelText.setVisibility(View.VISIBLE);
                cards[i].cardExpText.setVisibility(View.VISIBLE);

                cards[i].cardExpText.setText(this.progress + " / 3600");
                cards[i].cardProgress.setVisibility(View.VISIBLE);

                // 0.027777778 is 1/36, so the progress is scaled to 0–100: 1800 gives 50, and 3599
                // gives 99.97, which rounds to 100.
                cards[i].cardProgress.setProgress(Math.round(this.progress * 0.027777778f));
            }
            else
                cards[i].root.setAlpha(0.25f);
        }

        levelText.setText(String.valueOf(currentLevel));

        // 0 - work
        // 1 - finish

        if (buttonState == 0)
        {
            actionButton.setText("Начать работу");
            actionButton.setTextColor(Color.parseColor("#000000"));
            actionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FAC82F")));

        }
        else
        {
            actionButton.setText("Завершить работу");
            actionButton.setTextColor(Color.parseColor("#FFFFFF"));
            actionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#CF5858")));
        }
        // Revealed only after all cards and the button are filled, so a freshly inflated menu
        // never shows its default contents.
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void close()
    {
        hideMenu();
    }
}
