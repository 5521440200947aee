/*
 * Jackson type token for a list of GameServerManager.OnlineInfo. The constructor takes an
 * ObjectCallback and does not keep it.
 */
package app.api.requests;

import app.network.request.ObjectCallback;
import com.fasterxml.jackson.core.type.TypeReference;
import com.telvinia.launcher.utils.GameServerManager;

import java.util.List;

// List<OnlineInfo>
public class OnlineServerTypeRef extends TypeReference<List<GameServerManager.OnlineInfo>> {
    public OnlineServerTypeRef(ObjectCallback callback) {
    }
}
