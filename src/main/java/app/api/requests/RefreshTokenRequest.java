/*
 * Exchanges the current session token for a new one. The device value is sent with the token, and
 * the response's "token" field is handed to the callback as a string. No error infos are
 * registered here.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenRequest extends DefaultServerRequest<String> {
    @Override
    public void executeWith(ResponseCallback<String> callback, Map<String, Object> map) {
        JSONObject param = new JSONObject();
        try {
            // Only "device" is sent; a null device leaves the body empty, since org.json's put
            // removes a key given null.
            param.put("device", map.get("device"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loader.request = this;
        loader.sendObjectWithToken(new ObjectCallback() {
            @Override
            public void onResult(JSONObject object) throws JSONException {
                JSONObject jobj = (JSONObject) object;
                // A missing "token" makes getString throw JSONException, so the callback is not
                // called.
                callback.onResponse(jobj.getString("token"));
            }
        }, param);
    }

    @Override
    public String getTag() {
        return "refresh_token";
    }

    @Override
    public String getPath() {
        return "api/refreshtoken";
    }
}
