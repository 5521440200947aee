/*
 * Turns a face-down card up: it rotates to 90 degrees, shows the item icon for the card's index
 * and the open background while edge-on, then rotates on to 180 degrees. Once the card is marked
 * flipped it calls checkEnd on the HUD's findACouple object.
 */
package app.garravik.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.AppCompatImageView;

import app.garravik.state.CardState;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;

import solver.SolverEnums;

public class FlipOpenAnimator {
    public final ViewPropertyAnimator animator;

    public FlipOpenAnimator(View view, CardState cardState) {
        this.animator = view.animate().rotationX(90.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                AppCompatImageView imageView = view.findViewById(R.id.fac_item);
                imageView.setImageResource(SolverEnums.getItemIconRes(cardState.index));
                imageView.setVisibility(View.VISIBLE);
                ((AppCompatImageView) view.findViewById(R.id.fac_bg)).setImageResource(R.drawable.ic_fac_item_open);
                // Clearing the listener stops this end handler from running again for the second
                // half.
                view.animate().rotationX(180.0f).setListener(null).setDuration(200).start();
                cardState.flipped = true;
                GrandHud.instance.findACouple.checkEnd();
            }
        });
    }
}
