/*
 * Click handler on the butter wing, the first step of the combine game. It posts DimImageTask to
 * dim the butter picture, hides and detaches the tapped wing, reveals the sugar wing and sets the
 * first combine picture. The butterWing field holds the butter picture that TwixCombineGame passes
 * in; the tapped wing arrives as the onClick argument.
 */
package app.twix.combine;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvinia.cr.R;

public final class WingClickListener implements View.OnClickListener {
   public final Activity activity;

   public final AppCompatImageView butterWing;

   public final AppCompatImageView sugarWing;

   public final AppCompatImageView combineImage;

   @Override  // android.view.View$OnClickListener
   public final void onClick(View view) {
      Activity activity = this.activity;
      AppCompatImageView appCompatImageView = this.butterWing;
      ImageView imageView = this.sugarWing;
      AppCompatImageView appCompatImageView2 = this.combineImage;

      // Only the dim goes through runOnUiThread; the later view changes run directly because click
      // callbacks already arrive on the UI thread.
      activity.runOnUiThread(new DimImageTask(appCompatImageView));
      // Hidden and detached so a second tap cannot repeat the step.
      view.setVisibility(View.GONE);
      view.setOnClickListener(null);
      // The sugar step becomes reachable only from here.
      imageView.setVisibility(View.VISIBLE);
      // First of three combine pictures; TimerStartListener and CombineFinishTask set the next
      // two.
      appCompatImageView2.setImageResource(R.drawable.ic_twix_combine_1);
   }

   public WingClickListener(Activity activity, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3) {
      this.activity = activity;
      this.butterWing = appCompatImageView;
      this.sugarWing = appCompatImageView2;
      this.combineImage = appCompatImageView3;
   }
}
