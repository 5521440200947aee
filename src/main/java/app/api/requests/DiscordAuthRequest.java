/*
 * Sends a Discord auth token, a device value and a request type to the Discord auth endpoint with
 * the session token. Bind and already-used error infos are registered on the loader before the
 * send. On success the callback gets either a session token or the bound Discord value, depending
 * on the type.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscordAuthRequest extends DefaultServerRequest<String> {
    @Override
    public void executeWith(ResponseCallback<String> callback, Map<String, Object> map) {
        // type is captured by the response callback, and a null type makes equals throw
        // NullPointerException there; a null tokenAuth or device is left out of the body by put.
        String type = (String) map.get("type");
        JSONObject param = new JSONObject();
        try {
            param.put("type", type);
            param.put("tokenAuth", map.get("tokenAuth"));
            param.put("device", map.get("device"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loader.request = this;
        loader.addErrorHandler("discord", new DiscordBindError(this));
        loader.request = this;
        loader.addErrorHandler("used", new DiscordAccountUsedError(this));
        loader.request = this;
        loader.sendObjectWithToken(new ObjectCallback() {
            @Override
            public void onResult(JSONObject object) throws JSONException {
                JSONObject jobj = (JSONObject) object;
                // Example: type "auth" returns the response's "token", "update" returns its
                // "discord" field, and any other type calls no callback at all.
                if(type.equals("auth")) {
                    callback.onResponse(jobj.getString("token"));
                } else if(type.equals("update")) {
                    callback.onResponse(jobj.getString("discord"));
                }
            }
        }, param);
    }

    @Override
    public String getTag() {
        return "auth_discord";
    }

    @Override
    public String getPath() {
        return "api/auth/discord";
    }
}
