/*
 * Click handler for one question row: it opens a chat for that question and hides the list. The
 * chat's callback is a ShowQuestionRunnable bound to the same adapter, so the hide done here is
 * undone when that callback runs.
 */
package app.questions.adapter;

import android.view.View;

import app.questions.model.ChatRequest;
import app.ui.util2.HudUtils;

import com.telvinia.cr.questions.GrandQuestionChat;
import com.telvinia.cr.questions.adapters.QuestionsAdapter;

import java.util.Objects;

public final class QuestionChatClickListener implements View.OnClickListener {
    public final QuestionsAdapter adapter;
    public final ChatRequest chatData;

    @Override
    public final void onClick(View view) {
        final QuestionsAdapter adapter = this.adapter;
        final ChatRequest chatData = this.chatData;
        Objects.requireNonNull(adapter);
        // Only chatId and level are carried over, so the new request has mode 0 and an empty title
        // and body.
        ChatRequest chatData1 = new ChatRequest(chatData.chatId, chatData.level);
        GrandQuestionChat grandQuestionChat = new GrandQuestionChat(chatData1, new ShowQuestionRunnable(adapter));
        grandQuestionChat.init(HudUtils.addHudView(grandQuestionChat.getLayoutId()));
        adapter.rootView.setVisibility(View.GONE);
    }

    public QuestionChatClickListener(QuestionsAdapter adapter, ChatRequest chatData) {
        this.adapter = adapter;
        this.chatData = chatData;
    }
}
