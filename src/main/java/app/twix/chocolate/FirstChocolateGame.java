/*
 * Builds the first chocolate mini-game on an inflated layout. init keeps the root view and queues
 * SlideDownRunnable for the next button on the UI thread. It then adds four chocolate images to
 * the screen, each with a random spot and angle and a CookieClickListener that gets this screen,
 * the pan image and the resources used to look up drawables. The next button gets a
 * ButtonClickListener that holds this screen and the root view. panIndex is state shared with the
 * listeners: PanImageListener reads it when its animation ends to choose the pan drawable.
 */
package app.twix.chocolate;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.grand.ui.ScreenController;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.twix.GrandTwix;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.Random;

public class FirstChocolateGame implements ScreenController {
    
    
    /**
     * Set by init and returned by getView, so it stays null until init has run.
     */
    public View rootView = null;
    
    /**
     * Starts at 0 and is changed only by the listeners. PanImageListener reads it at animation
     * end, so the pan drawable follows the value at that moment, not the value when the listener
     * was made.
     */
    public int panIndex = 0;
    
    @Override
    public void init(View v) {
        rootView = v;
        GrandTwix twix = GrandTwix.instance;
        NvEventQueueActivity activity = twix.activity;
        Animation clickAnim = AnimationUtils.loadAnimation(v.getContext(), R.anim.btn_click);
        Resources resources = activity.getResources();
        String packageName = activity.getPackageName();
        Random random = new Random();
        ConstraintLayout screen = v.findViewById(R.id.twix_first_chocolate_game);
        AppCompatImageView panImage = v.findViewById(R.id.twix_pan);
        AppCompatButton btnNext = v.findViewById(R.id.twix_first_chocolate_next);
        ConstraintSet constraintSet = new ConstraintSet();
        
        // runOnUiThread runs the runnable at once when init is already on the UI thread, and
        // otherwise posts it.
        activity.runOnUiThread(new SlideDownRunnable(btnNext));
        
        // Place four chocolate pieces at random positions and rotations
        for (int i = 0; i < 4; i++) {
            AppCompatImageView chocolate = new AppCompatImageView(activity);
            chocolate.setId(View.generateViewId());
            // Every piece's listener shares this screen, the next button and the pan image, so a
            // click on any piece can act on the same pan.
            chocolate.setOnClickListener(new CookieClickListener(this, chocolate, activity, btnNext, panImage, resources, packageName));
            chocolate.setImageResource(R.drawable.ic_twix_chocolate);
            // The ConstraintSet side codes are LEFT=1, RIGHT=2, TOP=3 and BOTTOM=4, and 0 is the
            // parent. Each piece is pinned left and right to the parent, top to the guideline and
            // bottom to the parent.
            constraintSet.connect(chocolate.getId(), 2, 0, 2, 0);
            constraintSet.connect(chocolate.getId(), 3, R.id.gl_horizontal_top, 3, 0);
            constraintSet.connect(chocolate.getId(), 1, 0, 1, 0);
            constraintSet.connect(chocolate.getId(), 4, 0, 4, 0);
            // nextFloat gives a value from 0 up to but not including 1. A bias of 0.5 centers the
            // piece, and 0.9 puts it near the right edge. Vertically it lands between the
            // guideline and the bottom.
            constraintSet.setHorizontalBias(chocolate.getId(), random.nextFloat());
            constraintSet.setVerticalBias(chocolate.getId(), random.nextFloat());
            // nextInt(360) gives a whole angle from 0 to 359 degrees.
            constraintSet.setRotation(chocolate.getId(), random.nextInt(360));
            // Sizes are fractions of the parent: 0.2344 of its width and 0.4167 of its height.
            constraintSet.constrainPercentWidth(chocolate.getId(), 0.2344f);
            constraintSet.constrainPercentHeight(chocolate.getId(), 0.4167f);
            
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            screen.addView(chocolate, params);
            // The set is applied once the view has been added, because applyTo matches constraints
            // to the screen's current children by id. The set keeps its earlier entries, so each
            // pass applies the pieces added before it again.
            constraintSet.applyTo(screen);
            screen.setConstraintSet(null);
            screen.requestLayout();
        }
        // The click animation is loaded once and handed to the button listener.
        btnNext.setOnClickListener(new ButtonClickListener(this, activity, clickAnim, btnNext, twix, v));
    }
    
    
    @Override
    public View getView() {
        return rootView;
    }
    
    
    @Override
    public void onDestroy() {
        
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.grand_twix_first_chocolate_game;
    }
}
