/*
 * Handles a tap on one server in the server list. It reports click_select_server with the server
 * id through GrandWorkUtils.reportEvent, remembers the choice in the session and opens the
 * character selection screen.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.ServerSelectorMenuActivity;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;

import java.util.HashMap;

import app.launcher.LauncherManager;
import app.ui.util.GrandWorkUtils;

public final class ServerSelectClickListener implements View.OnClickListener {
    public final ServerSelectorMenuActivity activity;
    public final int serverIndex;

    @Override
    public final void onClick(View view) {
        int server = GameServerManager.servers.get(this.serverIndex).server;
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("server_id", server);
        GrandWorkUtils.reportEvent("click_select_server", eventParams);
        // The list position, not the server id sent in the event, is what gets stored. It is
        // written before the screen switch is requested.
        SessionManager.getInstance().selectedServer = this.serverIndex;
        LauncherManager.getInstance().showScreen(this.activity, LauncherManager.Screen.SELECT_CHARACTER);
    }

    public ServerSelectClickListener(ServerSelectorMenuActivity serverSelectorMenuActivity, int i) {
        this.activity = serverSelectorMenuActivity;
        this.serverIndex = i;
    }
}
