/*
 * Turns a ready signal into the next startup request. onReady sends an OnlineInfoRequest whose
 * response goes to a ServerConfigCallback built from the callback given to this constructor.
 */
package app.launcher.tasks;

import app.launcher.LauncherManager;
import app.api.requests.OnlineInfoRequest;
import app.ui.util.GrandWorkUtils;

import com.telvinia.launcher.utils.GameServerManager;

import java.util.List;

public final class ServerListCallback implements LauncherManager.Callback {

    /**
     * This is forwarded unchanged to ServerConfigCallback, and this class never calls it itself.
     */
    public final LauncherManager.Callback callback;

    public ServerListCallback(LauncherManager.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onReady() {
        LauncherManager.Callback innerCallback = this.callback;

        // Unused read of the server list
        List<GameServerManager.OnlineInfo> servers = GameServerManager.servers;

        // Create and execute the online info request
        GrandWorkUtils.createPacket(OnlineInfoRequest.class).execute(
                new ServerConfigCallback(innerCallback)
        );
    }

}
