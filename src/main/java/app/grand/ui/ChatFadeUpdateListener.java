package app.grand.ui;

import android.animation.ValueAnimator;

import com.telvinia.cr.GrandChat;
import com.telvinia.cr.R;

public final class ChatFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GrandChat chat;

    public ChatFadeUpdateListener(GrandChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        GrandChat composerProxy = chat;
        // The cast needs a Float value. ChatInputToggleListener sets both views back to alpha 1
        // when the chat opens.
        float alpha = (Float) animator.getAnimatedValue();
        composerProxy.rootView.findViewById(R.id.hud_bottom_menu).setAlpha(alpha);
        composerProxy.rootView.findViewById(R.id.hud_chat_select_layout).setAlpha(alpha);
    }
}
