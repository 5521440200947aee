/*
 * Turns an index chosen in the FPS option list into a frame rate and applies it through
 * GameSettingsUi.setFpsLimit.
 */
package app.pause.listeners;

import app.pause.listeners.GameSettingsUi.IndexCallback;

import java.util.List;

public final class FpsChoiceListener implements IndexCallback {
    public final List items;

    @Override
    public final void onIndexSelected(int index) {
        List list = this.items;
        // Falls back to 60 when the index is out of range or the item is not a numeric String.
        int fps = 60;
        try {
            fps = Integer.parseInt((String) list.get(index));
        } catch (Exception ignored) {
        }
        GameSettingsUi.setFpsLimit(fps);
    }

    public FpsChoiceListener(List list) {
        this.items = list;
    }
}
