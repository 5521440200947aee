package app.launcher.tasks;

import app.launcher.LauncherManager;
import app.api.requests.OnlineInfoRequest;
import app.network.request.ResponseCallback;

import com.telvinia.launcher.utils.GameServerManager;

/**
 * Replaces the global server list and total online from the online info response, then
 * continues. totalOnline comes from the response's online field.
 */
public final class ServerConfigCallback implements ResponseCallback {
    public final LauncherManager.Callback callback;

    public ServerConfigCallback(LauncherManager.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object arg) {
        OnlineInfoRequest.OnlineInfoResponse response = (OnlineInfoRequest.OnlineInfoResponse) arg;
        GameServerManager.servers = response.servers;
        GameServerManager.totalOnline = response.online;
        callback.onReady();
    }
}
