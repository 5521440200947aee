/*
 * Second step of the condensed milk game: a seek bar fills an image and shows a percentage. When
 * the bar reaches 100, a reward dialog opens whose button is wired to
 * ProgressCompleteClickListener. StepClickListener creates this screen and keeps it hidden, and
 * MilkStepClickListener later shows it. getLayoutId names the layout that goes with init.
 */
package app.twix.condensedmilk;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import app.grand.ui.ScreenController;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.twix.GrandTwix;

public class MilkGameScreen implements ScreenController {
    /**
     * Set in init. The dialog, ProgressCompleteClickListener and MilkStepClickListener all use it.
     */
    public View view;
    
    @Override
    public void init(View view) {
        this.view = view;
        // The cast to SeekBar only lets the shared listener type be used.
        final SeekBar seekBar = (AppCompatSeekBar) view.findViewById(R.id.twix_progress);
        final AppCompatImageView imageView = view.findViewById(R.id.twix_filled);
        final AppCompatTextView tvPercents = view.findViewById(R.id.twix_percents);
        final GrandTwix twix = GrandTwix.instance;
        // Loaded once here and passed to ProgressCompleteClickListener for the button press.
        final Animation cookieAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    
                // Drawable levels run from 0 to 10000, so progress is scaled by 100. A progress of
                // 37 gives level 3700, and 100 gives the full 10000.
                imageView.getDrawable().setLevel(progress * 100);
                // Shows the progress with a percent sign, for example 37 becomes "37%".
                GrandWorkUtils.setSuffixedText(progress, "%", tvPercents);
                // This check runs on each change. Moving away from 100 and back opens the dialog
                // again, and user and code changes both count.
                if (progress == 100) {
                    // Uses reward slot 4 and passes null in the slot where StepClickListener
                    // passes MilkStepClickListener. The this reference names the outer screen, not
                    // the seek bar listener.
                    GrandWorkUtils.showLevelUpDialog(MilkGameScreen.this.view, false, twix.level, twix.rewardIds.get(4), twix.rewardAmounts.get(4), null, new ProgressCompleteClickListener(MilkGameScreen.this, twix, cookieAnim));
                }
            }
            
            // Touch start and stop are not used. Only the progress value matters.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            
            }
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            
            }
        });
    }
    
    @Override
    public View getView() {
        return view;
    }
    
    
    @Override
    public void onDestroy() {
        
    }
    
    /**
     * The caller inflates this layout and passes it to init.
     */
    @Override
    public int getLayoutId() {
        return R.layout.grand_twix_icmg_second_step;
    }
}
