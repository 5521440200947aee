/*
 * Runnable that applies one JSON command to the pause menu, chosen by the pauseMethod string.
 * "open" calls open, and "setPingValue" passes the integer pingValue. Other method names do
 * nothing. A missing or mistyped field raises JSONException, which is printed and dropped, leaving
 * the menu unchanged.
 */
package app.pause.listeners;

import com.telvinia.cr.pause.GrandPauseMenu;

import org.json.JSONException;
import org.json.JSONObject;

public final class PauseCommandTask implements Runnable {
    public final GrandPauseMenu pauseMenu;
    public final JSONObject command;

    public final void run() {
        GrandPauseMenu pauseMenu = this.pauseMenu;
        JSONObject command = this.command;
        try {
            String method = command.getString("pauseMethod");
            switch (method) {
                case "open":
                    pauseMenu.open();
                    break;
                case "setPingValue":
                    pauseMenu.setPingValue(command.getInt("pingValue"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public PauseCommandTask(GrandPauseMenu grandPauseMenu, JSONObject jSONObject) {
        this.pauseMenu = grandPauseMenu;
        this.command = jSONObject;
    }
}
