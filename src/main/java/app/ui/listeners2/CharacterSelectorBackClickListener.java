/*
 * Back button for the character selector screen. A tap runs the activity's own onBackPressed
 * handling and ignores the tapped view.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.CharacterSelectorMenuActivity;

public final class CharacterSelectorBackClickListener implements View.OnClickListener {
    public final CharacterSelectorMenuActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public CharacterSelectorBackClickListener(CharacterSelectorMenuActivity characterSelectorMenuActivity) {
        this.activity = characterSelectorMenuActivity;
    }
}
