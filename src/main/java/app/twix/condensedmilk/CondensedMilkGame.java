/*
 * Screen controller for the condensed milk step. It fills three image views, found by the ids
 * twix_condensed_milk_0 to twix_condensed_milk_2, with randomly chosen ic_condensed_milk_N
 * drawables, and gives each a StepClickListener with its position. targetIndex records the
 * position whose drawable number is 1. Ids and drawables are looked up by name with
 * Resources.getIdentifier and the activity's package name, so renaming a resource fails at run
 * time, not at compile time.
 */
package app.twix.condensedmilk;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import app.grand.ui.ScreenController;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.twix.GrandTwix;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CondensedMilkGame implements ScreenController {

    public View view = null;
    public Animation clickAnimation = null;
    public GrandTwix twix = null;
    /**
     * Holds the views in position order, so index i matches the i given to that view's
     * StepClickListener.
     */
    public List<AppCompatImageView> milkViews = null;

    /**
     * Stays -1 if no view is given drawable 1.
     */
    public int targetIndex = -1;

    @Override
    public void init(View view) {
        this.view = view;
        NvEventQueueActivity activity = GrandTwix.instance.activity;
        Resources ress = activity.getResources();
        String pn = activity.getPackageName();
        Random rand = new Random();

        clickAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);
        this.twix = GrandTwix.instance;

        milkViews = new ArrayList<>();
        int milk_0 = rand.nextInt(3);
        // milk_2 is one or two steps past milk_0 modulo 3, so it differs from milk_0; for example,
        // milk_0 = 2 and nextInt(2) = 1 give (2+1+1)%3 = 1.
        int milk_2 = (milk_0+1+rand.nextInt(2))%3;
        int milk_1;
        // Each step picks a drawable index that differs from the previous one
        for(int i=0;i<3;i++){
            // nextInt(1) returns 0, so with milk_0 = 0 this gives 1. If milk_2 is also 1, the next
            // line moves it to (0+2)%3 = 2.
            milk_1 = (milk_0+1+rand.nextInt(1))%3;
            if(milk_1==milk_2){
                milk_1 = (milk_0+2)%3;
            }
            AppCompatImageView milkView = view.findViewById(ress.getIdentifier("twix_condensed_milk_"+i, "id", pn));
            if(milk_1==1){
                targetIndex = i;
            }
            milkView.setImageResource(ress.getIdentifier("ic_condensed_milk_"+milk_1, "drawable", pn));
            milkView.setOnClickListener(new StepClickListener(this, i));
            milkViews.add(milkView);
            // The window shifts: the old milk_2 becomes the base and the value just used becomes
            // the one to avoid on the next pass.
            milk_0 = milk_2;
            milk_2 = milk_1;
        }

    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_twix_infliction_condensed_milk_game;
    }

    @Override
    public void onDestroy() {

    }
}
