/*
 * Callback handed to a question chat that makes the adapter's root view visible again, undoing the
 * hide done when the chat opened.
 */
package app.questions.adapter;

import android.view.View;

import com.telvinia.cr.questions.adapters.QuestionsAdapter;

public final class ShowQuestionRunnable implements Runnable {
    public final QuestionsAdapter adapter;

    @Override
    public final void run() {
        adapter.rootView.setVisibility(View.VISIBLE);
    }

    public ShowQuestionRunnable(QuestionsAdapter adapter) {
        this.adapter = adapter;
    }
}
