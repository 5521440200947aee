/*
 * Acknowledgement callback tied to a GrandNewQuestion: it refreshes the question list, posts a
 * chat opener for the ack payload to the UI thread, then destroys the question form.
 */
package app.questions.listeners;

import com.telvinia.cr.questions.GrandListOfQuestions;
import com.telvinia.cr.questions.GrandNewQuestion;
import com.nvidia.devtech.NvUtil;

import java.util.Objects;

import io.socket.client.Ack;

import org.json.JSONObject;

public final class QuestionUpdateListener implements Ack {
    public final GrandNewQuestion question;

    @Override
    public final void call(Object[] args) {
        GrandNewQuestion question = this.question;
        Objects.requireNonNull(question);
        GrandListOfQuestions.update();
        // Empty args or a first argument that is not a JSONObject throws here, before the chat is
        // posted or the form is destroyed.
        JSONObject json = (JSONObject) args[0];
        NvUtil.getInstance().getActivity().runOnUiThread(new QuestionChatOpener(json));
        question.onDestroy();
    }

    public QuestionUpdateListener(GrandNewQuestion question) {
        this.question = question;
    }
}
