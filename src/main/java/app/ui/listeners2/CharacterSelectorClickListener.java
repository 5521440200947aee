/*
 * Forwards a tap on a character selector slot to the activity's onCharacterSlotAction, passing the
 * tapped view and the fixed value 0.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.CharacterSelectorMenuActivity;

public final class CharacterSelectorClickListener implements View.OnClickListener {
    public final CharacterSelectorMenuActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onCharacterSlotAction(view, 0);
    }

    public CharacterSelectorClickListener(CharacterSelectorMenuActivity characterSelectorMenuActivity) {
        this.activity = characterSelectorMenuActivity;
    }
}
