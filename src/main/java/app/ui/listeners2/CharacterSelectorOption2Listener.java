/*
 * Click handler that forwards the clicked view and slot number 2 to the character selector's
 * onCharacterSlotAction.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.CharacterSelectorMenuActivity;

public final class CharacterSelectorOption2Listener implements View.OnClickListener {
    public final CharacterSelectorMenuActivity activity;
    public CharacterSelectorOption2Listener(CharacterSelectorMenuActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // The slot number is fixed per listener; the slot-1 listener passes 1.
        activity.onCharacterSlotAction(view,2);
    }
}
