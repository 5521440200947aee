/*
 * Requests a guest token for the device given in params and passes the "token" string from the
 * reply to the callback.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestAuthRequest extends DefaultServerRequest<String> {

    @Override
    public void executeWith(final ResponseCallback<String> callback, Map<String, Object> params) {
        JSONObject object = new JSONObject();
        try {
            // If "device" is absent from params, put receives null and the key is left out of the
            // body.
            object.put("device", params.get("device"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loader.request = this;
        loader.sendObjectWithToken(new ObjectCallback() {
                    @Override
                    public void onResult(JSONObject response) throws JSONException {
                        JSONObject jsonObject = (JSONObject) response;
                        // getString throws JSONException when "token" is missing, so the callback
                        // is not reached in that case.
                        String token = jsonObject.getString("token");
                        callback.onResponse(token);
                    }
                }, object);
    }

    @Override
    public String getTag() {
        return "guest_auth";
    }

    @Override
    public String getPath() {
        return "api/auth/guest";
    }
}
