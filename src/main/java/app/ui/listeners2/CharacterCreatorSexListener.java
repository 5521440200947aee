/*
 * Click handler for a sex choice in the character creator. When the activity's autoCapitalize flag
 * is true, it switches the icons to show the female option selected; it always leaves the flag
 * false.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.cr.R;
import com.telvinia.launcher.activities.CharacterCreatorMenuActivity;

public final class CharacterCreatorSexListener implements View.OnClickListener{
    public final CharacterCreatorMenuActivity activity;
    public CharacterCreatorSexListener(CharacterCreatorMenuActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // The icons change only when the flag goes from true to false, so repeated clicks change
        // nothing visible.
        if (activity.autoCapitalize) {
            activity.manSkinIcon.setImageResource(R.drawable.launcher_select_man_dis);
            activity.femaleSkinIcon.setImageResource(R.drawable.launcher_select_female_en);
        }
        activity.autoCapitalize = false;
    }
}
