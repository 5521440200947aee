/*
 * Click listener that resumes the game through the static GrandPauseMenu.resumeGame, then sets the
 * map's root view to GONE so it takes no layout space.
 */
package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandMap;
import com.telvinia.cr.pause.GrandPauseMenu;

public final class MapResumeListener implements View.OnClickListener {
    public final GrandMap map;

    public final void onClick(View view) {
        GrandPauseMenu.resumeGame();
        this.map.root.setVisibility(View.GONE);
    }

    public MapResumeListener(GrandMap grandMap) {
        this.map = grandMap;
    }
}
