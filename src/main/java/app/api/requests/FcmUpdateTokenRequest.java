/*
 * Sends the fcm_token and device values from params to the server along with the session token.
 * Once any reply arrives, the callback is called with null.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmUpdateTokenRequest extends DefaultServerRequest<Void> {

    @Override
    public void executeWith(ResponseCallback<Void> callback, Map<String, Object> params) {
        JSONObject object = new JSONObject();
        try {
            // A missing key makes params.get return null, and org.json's put with a null value
            // removes the key, so that field is left out of the body.
            object.put("fcm_token", params.get("fcm_token"));
            object.put("device", params.get("device"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loader.request = this;
        // No field of the reply is read; the callback only hears that the server took the token.
        loader.sendObjectWithToken(new ObjectCallback() {
            @Override
            public void onResult(JSONObject response) {
                JSONObject jsonObject = (JSONObject) response;
                callback.onResponse(null);
            }
        }, object);
    }

    @Override
    public String getTag() {
        return "fcm_update_token";
    }

    @Override
    public String getPath() {
        return "api/fcm/update";
    }

}
