/*
 * Click listener that opens the pause menu's support screen with the TECH question type; the
 * clicked view is not used.
 */
package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandPauseMenu;
import com.telvinia.cr.questions.GrandListOfQuestions;

public final class TechSupportListener implements View.OnClickListener {
    public final GrandPauseMenu pauseMenu;

    public final void onClick(View view) {
        this.pauseMenu.openSupportMenu(GrandListOfQuestions.QuestionType.TECH);
    }

    public TechSupportListener(GrandPauseMenu grandPauseMenu) {
        this.pauseMenu = grandPauseMenu;
    }
}
