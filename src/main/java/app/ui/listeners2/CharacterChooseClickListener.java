/*
 * Handles a tap on a character card in the account menu. It marks only that card as selected and
 * tells the activity which position the card holds.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvinia.cr.R;
import com.telvinia.launcher.activities.AccountMenuActivity;

public final class CharacterChooseClickListener implements View.OnClickListener {
    public final AccountMenuActivity activity;
    public final View characterView;
    public final AppCompatImageView selectedIcon;

    @Override
    public final void onClick(View view) {
        // Stays -1 if characterView is no longer a child of the layout, and that -1 is then passed
        // to showCharacter.
        int selectedIndex = -1;
        // Find the clicked character and hide all selection marks
        for (int i = 0; i < this.activity.launcherCharactersLayout.getChildCount(); i++) {
            View child = this.activity.launcherCharactersLayout.getChildAt(i);
            if (child == this.characterView) {
                selectedIndex = i;
            }
            // Every child has its mark hidden, the clicked one included. The clicked card's mark
            // is shown again afterwards through selectedIcon.
            child.findViewById(R.id.account_top_select).setVisibility(View.INVISIBLE);
        }
        this.selectedIcon.setVisibility(View.VISIBLE);
        this.activity.showCharacter(selectedIndex);
    }

    public CharacterChooseClickListener(AccountMenuActivity accountMenuActivity, View view, AppCompatImageView appCompatImageView) {
        this.activity = accountMenuActivity;
        this.characterView = view;
        this.selectedIcon = appCompatImageView;
    }
}
