/*
 * Opens the CREATE_CHARACTER screen with an empty Bundle when the character selector's create
 * button is clicked.
 */
package app.ui.listeners2;

import android.os.Bundle;
import android.view.View;

import app.launcher.LauncherManager;
import com.telvinia.launcher.activities.CharacterSelectorMenuActivity;

import java.util.Objects;

public final class CharacterSelectorCreateListener implements View.OnClickListener {
    public final CharacterSelectorMenuActivity activity;
    public CharacterSelectorCreateListener(CharacterSelectorMenuActivity activity) {this.activity = activity;}
    /**
     * Throws NullPointerException if the listener was built without an activity.
     */
    @Override public final void onClick(View view) {CharacterSelectorMenuActivity activity = this.activity;Objects.requireNonNull(activity);LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.CREATE_CHARACTER, new Bundle(), true);}
}
