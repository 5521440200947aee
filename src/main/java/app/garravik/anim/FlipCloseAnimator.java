/*
 * Turns a face-up card back down in two 200 ms halves, swapping its images while it is edge-on;
 * callers start the stored animator themselves.
 */
package app.garravik.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.AppCompatImageView;

import app.garravik.state.CardState;

import com.telvinia.cr.R;

public class FlipCloseAnimator {
    public final ViewPropertyAnimator animator;

    public FlipCloseAnimator(View view, CardState cardState) {
        this.animator = view.animate().rotationX(90.0f).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        AppCompatImageView imageView = view.findViewById(R.id.fac_item);
                        imageView.setVisibility(View.GONE);
                        ((AppCompatImageView) view.findViewById(R.id.fac_bg))
                                .setImageResource(R.drawable.ic_fac_item_close);
                        // The listener is cleared because a view's property animator keeps it for
                        // later animations; left in place, this end handler would run again and
                        // restart itself.
                        view.animate().rotationX(180.0f).setListener(null).setDuration(200).start();
                        // Marked face down only once the images have swapped.
                        cardState.flipped = false;
                    }
                });
    }
}
