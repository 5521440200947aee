/*
 * Click handler that forwards the clicked view and slot number 1 to the character selector's
 * onCharacterSlotAction.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.CharacterSelectorMenuActivity;

public final class CharacterSelectorOption1Listener implements View.OnClickListener {
    public final CharacterSelectorMenuActivity activity;
    public CharacterSelectorOption1Listener(CharacterSelectorMenuActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // The slot number is fixed per listener; the slot-2 listener passes 2.
        activity.onCharacterSlotAction(view,1);
    }
}
