/*
 * Sends an online ping with the type field and the session token, and ignores the reply entirely.
 * The callback passed to executeWith is never called. Both dialog flags return false.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PingOnlineRequest extends DefaultServerRequest<Void> {

    /**
     * Set by the caller before executeWith. While it is null, org.json's put removes the key, so
     * the body is sent empty.
     */
    public String type = null;

    @Override
    public boolean isDialogEnabled() {
        return false;
    }

    @Override
    public boolean isErrorDialogEnabled() {
        return false;
    }

    @Override
    public void executeWith(ResponseCallback<Void> callback, Map<String, Object> params) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loader.request = this;
        loader.sendObjectWithToken(new ObjectCallback() {
            @Override
            public void onResult(JSONObject response) {
                JSONObject jsonObject = (JSONObject) response;
            }
        }, object);
    }

    @Override
    public String getTag() {
        return "ping_online";
    }

    @Override
    public String getPath() {
        return "api/online/launcher";
    }
}
