/*
 * Sends a VK auth token, a device value and a request type to the VK auth endpoint with the
 * session token. Bind and already-used error infos are registered on the loader before the send.
 * On success the callback gets a session token or the bound VK value, depending on the type.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VkAuthRequest extends DefaultServerRequest<String> {
    @Override
    public void executeWith(ResponseCallback<String> callback, Map<String, Object> map) {
        // type is captured by the response callback, where a null type throws NullPointerException
        // at equals; null tokenAuth or device values are left out of the body.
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
        loader.addErrorHandler("vk", new VkBindError(this));
        loader.request = this;
        loader.addErrorHandler("used", new VkAccountUsedError(this));
        loader.request = this;
        loader.sendObjectWithToken(new ObjectCallback() {
            @Override
            public void onResult(JSONObject object) throws JSONException {
                JSONObject jobj = (JSONObject) object;
                // Example: "auth" returns the response's "token", "update" returns its "vk" field,
                // and any other type calls no callback.
                if(type.equals("auth")) {
                    callback.onResponse(jobj.getString("token"));
                } else if(type.equals("update")) {
                    callback.onResponse(jobj.getString("vk"));
                }

            }
        }, param);
    }

    @Override
    public String getTag() {
        return "auth_vk";
    }

    @Override
    public String getPath() {
        return "api/auth/vk";
    }
}
