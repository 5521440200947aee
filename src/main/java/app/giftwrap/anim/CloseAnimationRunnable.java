/*
 * Starts the closing fade of a gift-wrapping screen: the owner's root view is animated through
 * GrandWorkUtils.animateFade, and CloseAnimatorListener closes the owner once that animation ends.
 */
package app.giftwrap.anim;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.new_year.gift_wrapping.GrandGiftWrapping;

public final class CloseAnimationRunnable implements Runnable {
    public final GrandGiftWrapping.WrapListener listener;

    public CloseAnimationRunnable(GrandGiftWrapping.WrapListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        GrandGiftWrapping.WrapListener listener = this.listener;
        GrandWorkUtils.animateFade(listener.owner.rootView, 1, new CloseAnimatorListener(listener));
    }
}
