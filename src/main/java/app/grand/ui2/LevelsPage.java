/*
 * Fills the levels screen of one work card and wires its start button. type picks the job key (0
 * twix, 1 tesla, anything else mining), and index picks the card; both are fixed at construction
 * and read again by WorkCardClickListener. init looks up the header level, card title and
 * description, then fills five level markers, a progress bar and the experience text. pickByLevel
 * splits levels into tiers of five and drives the marker labels, how many markers are filled and
 * the fill colour. getView returns null until init has run.
 */
package app.grand.ui2;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.grand.ui.ScreenController;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.Formatter;

public class LevelsPage implements ScreenController {
  /**
   * Card number within the job, used to build the card's string resource names.
   */
  public int index = -1;

  public int type = -1;

  public View view;

  public final LevelHost host;

  public LevelsPage(int type, int index, LevelHost host) {
    this.type = type;
    this.index = index;
    this.host = host;
  }

  @Override
  public int getLayoutId() {
    return R.layout.grand_work_levels;
  }

  // Picks the value for the host's level tier: up to 5, 6 to 10, or 11 and above.
  public final int pickByLevel(int firstTier, int secondTier, int thirdTier) {
    int i = this.host.getLevel();
    // Example: level 7 is in the 6 to 10 tier and gets secondTier, while level 11 gets thirdTier.
    return (i < 11) ? ((i < 6) ? firstTier : secondTier) : thirdTier;
  }

  @Override
  public View getView() {
    return this.view;
  }

  @Override
  public void init(View view) {
    String jobKey;
    this.view = view;
    NvEventQueueActivity nvEventQueueActivity = this.host.getActivity();
    Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);
    ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.level_progress);
    AppCompatTextView appCompatTextView = (AppCompatTextView)view.findViewById(R.id.exp_text);
    Resources resources = nvEventQueueActivity.getResources();
    String packageName = nvEventQueueActivity.getPackageName();
    // The default branch sends every other type, including the initial -1, to mining.
    switch (this.type) {
      default:
        jobKey = "mining";
        break;
      case 1:
        jobKey = "tesla";
        break;
      case 0:
        jobKey = "twix";
        break;
    } 
    String cardTitle = nvEventQueueActivity.getString(resources.getIdentifier(
        GrandWorkUtils.newBuilder(jobKey, "_card_title_").append(this.index).toString(), "string", packageName));
    String levelsDesc = nvEventQueueActivity.getString(resources.getIdentifier("tesla_levels_desc", "string", packageName));
    ((AppCompatTextView)view.findViewById(R.id.twix_header_lvl)).setText(String.valueOf(this.host.getLevel()));
    ((AppCompatTextView)view.findViewById(R.id.twix_title)).setText(cardTitle);
    ((AppCompatTextView)view.findViewById(R.id.twix_header_desc)).setText(levelsDesc + " " + cardTitle);
    ((AppCompatTextView)view.findViewById(R.id.twix_desc)).setText(resources.getIdentifier(
        GrandWorkUtils.newBuilder(jobKey, "_card_desc_").append(this.index).toString(), "string", packageName));
    int i = this.host.getLevel();
    // j is the position within the current tier: level 7 gives 7 - 5 = 2, level 5 gives 5 - 0 = 5
    // (a full first tier), and level 11 gives 1.
    int j = i - pickByLevel(0, 5, 10);
    // Tier colour: white, then #FFC216, then #5D5FEF.
    int k = pickByLevel(Color.WHITE, Color.parseColor("#FFC216"), Color.parseColor("#5D5FEF"));
    byte item = 1;
    while (item <= 5) {
      ConstraintLayout constraintLayout = (ConstraintLayout)view.findViewById(resources.getIdentifier("twix_level_item_" + item, "id", packageName));
      AppCompatTextView appCompatTextView1 = (AppCompatTextView)constraintLayout.findViewById(R.id.level_text);
      // Markers carry the tier's level numbers, so at level 7 they read 6 to 10.
      appCompatTextView1.setText(String.valueOf(pickByLevel(item, item + 5, item + 10)));
      // Only the first j markers are tinted, so at level 7 the markers for 6 and 7 take the tier
      // colour.
      if (item <= j) {
        // In the first tier, reached items get black text on the white
        // tint.
        if (i <= 5)
          appCompatTextView1.setTextColor(Color.BLACK); 
        ((AppCompatImageView)constraintLayout.findViewById(R.id.level_bg)).setColorFilter(k);
      } 
      item++;
    } 
    // The cast and the second-layer lookup assume a layer-list drawable with at least two layers;
    // if either fails, the exception is only printed and init carries on.
    try {
      progressBar.setProgress(j);
      Drawable drawable = progressBar.getProgressDrawable();
      drawable = ((LayerDrawable)drawable).getDrawable(1);
      drawable.setColorFilter(k, PorterDuff.Mode.SRC_IN);
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    // At level 15 the experience text is hidden, although it is still filled in below.
    if (i == 15)
      appCompatTextView.setVisibility(View.GONE); 
    // Current experience is shown in white ahead of the cap, for example "120 / 300 опыта".
    appCompatTextView.setText(Html.fromHtml((new Formatter()).format("<font color='#FFFFFF'>%d</font> / %d опыта", new Object[] { Integer.valueOf(this.host.getExp()), Integer.valueOf(this.host.getMaxExp()) }).toString(), 0));
    // The listener gets this page so that it can read type and index when the button is pressed.
    view.findViewById(R.id.twix_start_work_btn).setOnClickListener(new WorkCardClickListener(this, nvEventQueueActivity, animation));
  }

  @Override
  public void onDestroy() {}
}
