/*
 * Asks the server to spawn the selected character on the selected game server at the spawn chosen
 * in params. The reply's "spawn" string is passed to the callback.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpawnCharacterRequest extends DefaultServerRequest<String> {

    @Override
    public void executeWith(final ResponseCallback<String> callback, Map<String, Object> params) {
        // Unboxing the params value means a missing "spawn" key throws NullPointerException before
        // any body is built.
        int spawn = (int) params.get("spawn");
        JSONObject object = new JSONObject();
        try {
            object.put("id", SessionManager.getInstance().selectedCharacterId);
            object.put("server", GameServerManager.servers.get(SessionManager.getInstance().selectedServer).server);
            object.put("spawn", spawn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loader.request = this;
        loader.sendObjectWithToken(new ObjectCallback() {
            @Override
            public void onResult(JSONObject response) throws JSONException {
                JSONObject jsonObject = (JSONObject) response;
                // This String comes from the reply and shadows the int spawn that was sent.
                String spawn = jsonObject.getString("spawn");
                callback.onResponse(spawn);
            }
        }, object);
    }

    @Override
    public String getTag() {
        return "spawn";
    }

    @Override
    public String getPath() {
        return "api/character/spawn";
    }
}
