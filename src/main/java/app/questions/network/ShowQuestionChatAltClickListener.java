/*
 * Click handler on the notification after a support ticket event: it opens the chat for the ticket
 * number at level 1 with a callback that does nothing. It then snaps the notification back to its
 * hidden offset with no animation.
 */
package app.questions.network;

import android.view.View;

import app.questions.model.ChatRequest;
import app.ui.util2.HudUtils;

import com.telvinia.cr.questions.GrandQuestionChat;

import java.util.Objects;

public final class ShowQuestionChatAltClickListener implements View.OnClickListener {
    public final QuestionsNotificationController owner;
    public final int chatId;

    @Override
    public final void onClick(View view) {
        final QuestionsNotificationController owner = this.owner;
        final int chatId = this.chatId;
        Objects.requireNonNull(owner);
        ChatRequest chatData = new ChatRequest(chatId, 1);
        GrandQuestionChat grandQuestionChat = new GrandQuestionChat(chatData, NotificationEmptyRunnable.instance);
        grandQuestionChat.init(HudUtils.addHudView(grandQuestionChat.getLayoutId()));
        // Passing instant=true skips the 500 ms slide.
        owner.slideNotification(true, false);
    }

    public ShowQuestionChatAltClickListener(QuestionsNotificationController owner, int chatId) {
        this.owner = owner;
        this.chatId = chatId;
    }
}
