/*
 * Runnable posted to the UI thread by QuestionUpdateListener; the chat opens at level 1 with the
 * no-op callback, so nothing is restored when it finishes.
 */
package app.questions.listeners;

import app.questions.model.ChatRequest;
import app.ui.util2.HudUtils;

import com.telvinia.cr.questions.GrandQuestionChat;

import org.json.JSONException;
import org.json.JSONObject;

// Opens the chat for the question id carried in the payload.
public final class QuestionChatOpener implements Runnable {
    public final JSONObject json;

    @Override
    public final void run() {
        JSONObject json = this.json;
        try {
            GrandQuestionChat grandQuestionChat = new GrandQuestionChat(new ChatRequest(json.getInt("id"), 1), ChatNoOpRunnable.instance);
            grandQuestionChat.init(HudUtils.addHudView(grandQuestionChat.getLayoutId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public QuestionChatOpener(JSONObject json) {
        this.json = json;
    }
}
