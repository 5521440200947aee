/*
 * Receives commands under the "grandTwix" namespace that store level, experience and five reward
 * slots, and serves them to pages through LevelHost. It also joins the pending queue as a
 * Dismissable. initTwixMainLayout stores the stats before building the main work page, because
 * createScreen reads level for the header. The game launchers inflate their screens through
 * createScreen and fade them in. Only showCondensedMilkGame removes the levels page once its fade
 * ends.
 */
package com.telvinia.cr.jobs.twix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.ui.util2.HudUtils;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.grand.ui2.LevelHost;
import app.grand.ui2.LevelsPage;
import app.grand.ui2.WorkMainPage;
import app.twix.click.EmptyClickListener;
import app.twix.click.GameEndClickListener;
import app.twix.chocolate.FirstChocolateGame;
import app.twix.chocolate.SecondChocolateGame;
import app.twix.combine.TwixCombineGame;
import app.twix.condensedmilk.CondensedMilkGame;
import app.twix.condensedmilk.MilkGameScreen;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.List;

@CommandModule(
    namespace = "grandTwix"
)
public class GrandTwix implements LevelHost, Dismissable {

  public static GrandTwix instance;

  public WorkMainPage workMainScreen = null;
  public LevelsPage carBodyScreen = null;
  public FirstChocolateGame gameScreen = null;
  public SecondChocolateGame secondGame = null;
  public CondensedMilkGame condensedMilkGame = null;
  public MilkGameScreen milkGameScreen = null;
  public TwixCombineGame statsScreen = null;


  public final List<Integer> rewardIds;
  public final List<Integer> rewardAmounts;

  public final NvEventQueueActivity activity;

  public int experience = 0;
  public int experienceTotal = 0;
  public int level = 0;

  public GrandTwix(final NvEventQueueActivity activity) {
    CommandRegistry.getInstance().register(this);
    // Joining the pending queue as a Dismissable makes close() reachable by that queue, and
    // close() here leaves every screen as it is.
    PendingQueue.getInstance().pending.add(this);

    instance = this;
    this.activity = activity;

    rewardIds = new ArrayList<>();
    rewardAmounts = new ArrayList<>();

    // There are five zero slots here, so setGameReward accepts slotIndex 0 to 4. Any other index
    // throws IndexOutOfBoundsException.
    for(int i = 0; i < 5; i++) {
      rewardIds.add(0); // Иконка батона
      rewardAmounts.add(0); // Количество
    }
  }

  public static void clearCarBody(GrandTwix work) {
    if (work.carBodyScreen != null) {
      HudUtils.removeViewFromParent(work.carBodyScreen.view);
      work.carBodyScreen = null;
    }
  }

  public void showCondensedMilkGame() {
    condensedMilkGame = new CondensedMilkGame();
    condensedMilkGame.init(
        createScreen(R.layout.grand_twix_infliction_condensed_milk_game, activity.getResources().getString(R.string.twix_card_desc_1)));

    GrandWorkUtils.animateFade(condensedMilkGame.view, 0, new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // clearCarBody does nothing when carBodyScreen is already null.
        clearCarBody(GrandTwix.this);
      }
    });
  }

  public void showSecondGame() {
    secondGame = new SecondChocolateGame();
    secondGame.init(createScreen(R.layout.grand_twix_second_chocolate_game, activity.getResources().getString(R.string.twix_second_game_desc)));

    // No end listener is given here, so any open levels page stays attached under this game
    // screen.
    GrandWorkUtils.animateFade(secondGame.view, 0, null);
  }

  @Override
  public int getLevel() {
    return level;
  }

  @Override
  public int getExp() {
    return experience;
  }

  @Override
  public int getMaxExp() {
    return experienceTotal;
  }

  @Override
  public void close() {

  }

  @Override
  public NvEventQueueActivity getActivity() {
    return activity;
  }

  public View createScreen(int layout, String desc) {
    View screen = HudUtils.addHudView(layout);
    screen.findViewById(R.id.twix_exit).setOnClickListener(new GameEndClickListener(this, screen));
    // The background listener is wired without the logo and title views that the Tesla variant
    // sets, so this layout shows whatever those views hold by default.
    screen.findViewById(R.id.twix_bg).setOnClickListener(EmptyClickListener.INSTANCE);
    AppCompatImageView ivHeader = screen.findViewById(R.id.twix_header_bg);
    // The tiers match the Tesla host: levels above 10, levels 6 to 10, and everything else. For
    // example, level 11 gives bg_2.
    ivHeader.setImageResource(level > 10 ? R.drawable.ic_lvl_view_bg_2 : level > 5 ? R.drawable.ic_lvl_view_bg_1 : R.drawable.ic_lvl_view_bg_0);
    AppCompatTextView tvLvl = screen.findViewById(R.id.twix_header_lvl);
    tvLvl.setText(String.valueOf(level));
    AppCompatTextView tvHeaderDesc = screen.findViewById(R.id.twix_header_desc);
    tvHeaderDesc.setText(desc);

    return screen;
  }

  @CommandMethod
  public void initTwixMainLayout(int level,
                                 int experience,
                                 int experienceTotal) {
    setLevel(level);
    setExperience(experience, experienceTotal);
    // The first argument is 0 here where the Tesla host passes 1, so the same page type can tell
    // the two hosts apart.
    workMainScreen = new WorkMainPage(0, this);
    workMainScreen.init(createScreen(R.layout.grand_work_main, activity.getString(R.string.twix_default_description)));
  }

  @CommandMethod
  public void setExperience(int experience, int experienceTotal) {
    this.experience = experience;
    this.experienceTotal = experienceTotal;
  }

  @CommandMethod
  public void setLevel(int level) {
    this.level = level;
  }

  @CommandMethod
  public void setGameReward(int slotIndex, int iconIndex, int amount) {
    rewardIds.set(slotIndex, iconIndex);
    rewardAmounts.set(slotIndex, amount);
  }
}
