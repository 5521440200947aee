/*
 * Fills a job's main screen with three work cards and three level lines, locking them by the
 * host's level, and gives each unlocked card button a WorkLevelClickListener. type picks the job
 * key used in resource names (0 twix, 1 tesla, anything else mining) and the card background.
 * Every card button, locked or not, goes into buttons so that WorkLevelClickListener can disable
 * and enable them together. Calling init again on the same page would add the buttons a second
 * time.
 */
package app.grand.ui2;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.grand.ui.ScreenController;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.List;

public class WorkMainPage implements ScreenController {
  /**
   * Card buttons in order 0 to 2, locked ones included; init fills the list and
   * WorkLevelClickListener reads it.
   */
  public final List<AppCompatButton> buttons = new ArrayList<>();

  public int type = -1;

  public View view;

  public final LevelHost host;

  public WorkMainPage(int type, LevelHost host) {
    this.type = type;
    this.host = host;
  }

  @Override
  public int getLayoutId() {
    return R.layout.grand_work_main;
  }

  @Override
  public View getView() {
    return this.view;
  }

  @Override
  public void init(View view) {
    this.view = view;
    NvEventQueueActivity nvEventQueueActivity = this.host.getActivity();
    Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);
    Resources resources = nvEventQueueActivity.getResources();
    String packageName = nvEventQueueActivity.getPackageName();
    String jobKey = "mining";
    switch (this.type) {
      case 1:
        jobKey = "tesla";
        break;
      case 0:
        jobKey = "twix";
        break;
    } 
    // Indexed by type, so twix (0) gets its own back and tesla (1) and mining (2) share the tesla
    // back.
    int[] cardBacks = { R.drawable.twix_card_back, R.drawable.tesla_card_back, R.drawable.tesla_card_back };
    ((AppCompatTextView)view.findViewById(R.id.twix_header_lvl)).setText(String.valueOf(this.host.getLevel()));
    int i = this.host.getLevel();
    // j is the level within a tier starting at 0, 5 or 10: level 7 gives 2, while level 5 and
    // level 10 each give 0.
    int j = i - ((i >= 10) ? 10 : ((i >= 5) ? 5 : 0));
    for (byte card = 0; card < 3; card++) {
      // Views and strings are found by name, for example twix_work_card_1 and tesla_card_title_1
      // for card 1 of the tesla job.
      ConstraintLayout constraintLayout = (ConstraintLayout)view.findViewById(resources.getIdentifier("twix_work_card_" + card, "id", packageName));
      ((AppCompatImageView)constraintLayout.findViewById(R.id.card_back)).setImageResource(cardBacks[this.type]);
      ((AppCompatTextView)constraintLayout.findViewById(R.id.twix_work_card_title)).setText(resources.getIdentifier(jobKey + "_card_title_" + card, "string", packageName));
      ((AppCompatTextView)constraintLayout.findViewById(R.id.twix_work_card_desc)).setText(resources.getIdentifier(jobKey + "_card_desc_" + card, "string", packageName));
      ((AppCompatTextView)constraintLayout.findViewById(R.id.twix_work_card_info)).setText(resources.getIdentifier(jobKey + "_card_info_" + card, "string", packageName));
      AppCompatButton appCompatButton = (AppCompatButton)constraintLayout.findViewById(R.id.twix_work_card_btn);
      // The button is added before the lock check so that locked buttons are in the list too.
      this.buttons.add(appCompatButton);
      // The second card opens at level 5, the third at level 10.
      if ((i < 5 && card > 0) || (i < 10 && card > 1)) {
        constraintLayout.setAlpha(0.25F);
        appCompatButton.setText("Недоступно");
        // Locked cards keep no click listener and show only the unavailable label.
        continue;
      } 
      appCompatButton.setOnClickListener(new WorkLevelClickListener(this, animation, card));
    } 
    for (byte line = 0; line < 3; line++) {
      ConstraintLayout constraintLayout = (ConstraintLayout)view.findViewById(resources.getIdentifier("twix_level_line_" + line, "id", packageName));
      ((AppCompatTextView)constraintLayout.findViewById(R.id.twix_mini_level_title)).setText(resources.getIdentifier("twix_level_line_title_" + line, "string", packageName));
      ConstraintLayout constraintLayout1 = (ConstraintLayout)constraintLayout.findViewById(R.id.twix_mini_level_levels);
      // Level lines lock at the same levels as the cards.
      if ((i < 5 && line > 0) || (i < 10 && line > 1)) {
        constraintLayout.setAlpha(0.25F);
        continue;
      } 
      int k = 0;
      int m = (line == 0 && i >= 5) ? 5 : ((line == 1 && i >= 10) ? 5 : ((line == 2 && i >= 15) ? 5 : j));
      while (k < m) {
        ((AppCompatImageView)constraintLayout1.findViewById(resources.getIdentifier("twix_mini_level_rhombus_" + k, "id", packageName))).setColorFilter(Color.WHITE);
        // Circles are tinted only for indices 0 to 3, so a fifth step whitens its rhombus alone.
        if (k <= 3)
          ((AppCompatImageView)constraintLayout1.findViewById(resources.getIdentifier("twix_mini_level_circle_" + k, "id", packageName))).setColorFilter(Color.WHITE); 
        k++;
      } 
    } 
  }

  @Override
  public void onDestroy() {}
}
