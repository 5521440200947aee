/*
 * Receives commands under the "grandTesla" namespace that store level, experience and reward
 * slots, and serves those values to pages through the LevelHost getters. initTeslaMainLayout
 * stores the stats first and then builds the main work page on a HUD screen. createScreen inflates
 * a layout, wires the exit and background taps, and fills the Tesla branding plus a header whose
 * look depends on level. The two game launchers build their screens the same way, and once the
 * fade finishes they drop any open levels page. The constructor publishes the object as the static
 * instance.
 */
package com.telvinia.cr.jobs.tesla;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.grand.ui2.LevelHost;
import app.grand.ui2.LevelsPage;
import app.grand.ui2.WorkMainPage;
import app.tesla.game.CarBodyAssembly;
import app.tesla.game.EmptyClickListener;
import app.tesla.game.FixingBodyParts;
import app.tesla.game.GameEndClickListener;
import app.tesla.game.SpeedTestGame;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.List;

@CommandModule(namespace = "grandTesla")
public class GrandTesla implements LevelHost {
  public int experienceTotal = 0;
  public int experience = 0;
  public int level = 0;
  public final NvEventQueueActivity activity;
  public WorkMainPage workMainScreen;
  public CarBodyAssembly carBodyGame;
  public LevelsPage carBodyScreen;
  public FixingBodyParts gameRewards;
  public SpeedTestGame speedTestGame;
  /**
   * rewardIds and rewardAmounts are parallel lists that are pre-filled with three zero slots. This
   * lets setGameReward overwrite indexes 0 to 2 without growing the lists.
   */
  public final List<Integer> rewardIds;
  public final List<Integer> rewardAmounts;

  public GrandTesla(final NvEventQueueActivity activity) {
    // Registration makes the @CommandMethod methods below reachable under the module namespace.
    CommandRegistry.getInstance().register(this);
    instance = this;
    this.activity = activity;
    rewardIds = new ArrayList<>();
    rewardAmounts = new ArrayList<>();
    for(int i = 0; i < 3; i++) {
      rewardIds.add(0); // Иконка награды
      rewardAmounts.add(0); // Количество
    }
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
    // List.set does not grow the list, so a slotIndex outside 0 to 2 throws
    // IndexOutOfBoundsException and neither list changes.
    rewardIds.set(slotIndex, iconIndex);
    rewardAmounts.set(slotIndex, amount);
  }

  @Override
  public NvEventQueueActivity getActivity() {
    return activity;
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

  public View createScreen(int layout, String desc) {
    View screen = HudUtils.addHudView(layout);
    // The exit listener receives both this host and the screen, so it can act on that exact view.
    screen.findViewById(R.id.twix_exit).setOnClickListener(new GameEndClickListener(this, screen));
    AppCompatImageView ivBg = screen.findViewById(R.id.twix_bg);
    ivBg.setImageResource(R.drawable.ic_tesla_bg);
    ivBg.setOnClickListener(EmptyClickListener.instance);
    AppCompatImageView ivLogo = screen.findViewById(R.id.twix_header_logo);
    ivLogo.setImageResource(R.drawable.ic_tesla_logo);
    AppCompatImageView ivHeader = screen.findViewById(R.id.twix_header_bg);
    // The background picks one of three tiers: level 11 and up gets bg_2, levels 6 to 10 get bg_1,
    // and anything lower gets bg_0. For example, level 7 gives bg_1 and level 5 gives bg_0.
    ivHeader.setImageResource(level > 10 ? R.drawable.ic_lvl_view_bg_2 : level > 5 ? R.drawable.ic_lvl_view_bg_1 : R.drawable.ic_lvl_view_bg_0);
    AppCompatTextView tvTitle = screen.findViewById(R.id.twix_logo_title);
    tvTitle.setText(activity.getString(R.string.tesla_logo_first));
    AppCompatTextView tvDesc = screen.findViewById(R.id.twix_logo_desc);
    tvDesc.setText(activity.getString(R.string.tesla_logo_second));
    AppCompatTextView tvLvl = screen.findViewById(R.id.twix_header_lvl);
    tvLvl.setText(String.valueOf(level));
    AppCompatTextView tvHeaderDesc = screen.findViewById(R.id.twix_header_desc);
    tvHeaderDesc.setText(desc);

    return screen;
  }

  @CommandMethod
  public void initTeslaMainLayout(int level, int experience, int experienceTotal) {
    // The stats must be stored before createScreen runs, because createScreen reads level for the
    // header tier and number.
    setLevel(level);
    setExperience(experience, experienceTotal);
    workMainScreen = new WorkMainPage(1, this);
    workMainScreen.init(createScreen(R.layout.grand_work_main,
            activity.getString(R.string.twix_default_description)));
    GrandWorkUtils.animateFade(workMainScreen.view, 0, null);
  }

  public static GrandTesla instance;

  public void showCarBodyAssembly() {
    carBodyGame = new CarBodyAssembly();
    carBodyGame.init(createScreen(R.layout.grand_tesla_car_body_assembly, activity.getString(R.string.tesla_car_body_assembly_desc)));
    // The listener runs only after the fade ends, so the old levels page stays visible under the
    // new screen until then.
    GrandWorkUtils.animateFade(carBodyGame.rootView, 0, new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        GrandTesla.clearCarBody(GrandTesla.this);
      }
    });
  }
  public void showSpeedTestGame() {
    speedTestGame = new SpeedTestGame();
    speedTestGame.init(createScreen(R.layout.grand_tesla_speed_test_game, activity.getString(R.string.tesla_speed_test_desc)));
    GrandWorkUtils.animateFade(speedTestGame.rootView, 0, new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        GrandTesla.clearCarBody(GrandTesla.this);
      }
    });
  }
  /**
   * The null check makes repeated calls harmless, and clearing the field stops a later call from
   * removing the same view again.
   */
  public static void clearCarBody(GrandTesla work) {
    if (work.carBodyScreen != null) {
      HudUtils.removeViewFromParent(work.carBodyScreen.view);
      work.carBodyScreen = null;
    }
  }
}
