/*
 * End listener for the closing fade: only after the animation finishes does it call close on the
 * gift-wrapping owner reached through the wrap listener, so the screen stays up while the fade
 * runs.
 */
package app.giftwrap.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.telvinia.cr.new_year.gift_wrapping.GrandGiftWrapping;

public class CloseAnimatorListener extends AnimatorListenerAdapter {
    public final GrandGiftWrapping.WrapListener outer;

    public CloseAnimatorListener(GrandGiftWrapping.WrapListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        GrandGiftWrapping owner = outer.owner;
        owner.close();
    }
}
