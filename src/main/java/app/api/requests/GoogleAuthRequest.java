/*
 * Sends a Google auth token, a device value and a request type to the Google auth endpoint with
 * the session token, and returns either a new session token or the bound Google value. Its bind
 * and already-used error infos are registered before the body is built, and both come before the
 * send.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleAuthRequest extends DefaultServerRequest<String> {
    @Override
    public void executeWith(ResponseCallback<String> callback, Map<String, Object> map) {
        loader.request = this;
        loader.addErrorHandler("google", new GoogleBindError(this));
        loader.request = this;
        loader.addErrorHandler("used", new GoogleAccountUsedError(this));
        // type is kept for the response callback, where a null type makes equals throw
        // NullPointerException; null map values are left out of the body.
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
        loader.sendObjectWithToken(new ObjectCallback() {
            @Override
            public void onResult(JSONObject object) throws JSONException {
                JSONObject jobj = (JSONObject) object;
                // type "auth" yields "token", "update" yields "google", and any other type yields
                // no callback.
                if(type.equals("auth")) {
                    callback.onResponse(jobj.getString("token"));
                } else if(type.equals("update")) {
                    callback.onResponse(jobj.getString("google"));
                }

            }
        }, param);
    }

    @Override
    public String getTag() {
        return "auth_google";
    }

    @Override
    public String getPath() {
        return "api/auth/google";
    }
}
