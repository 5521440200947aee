/*
 * Asks the server whether the current token is still accepted and passes its status to the
 * callback as a Boolean.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckTokenRequest extends DefaultServerRequest<Boolean> {

    @Override
    public void executeWith(final ResponseCallback<Boolean> callback, Map<String, Object> params) {
        // POST with the token only. The reply's "status" boolean is passed on; a missing or non-boolean
        // field throws JSONException.
        loader.request = this;
        // loader.request must already be this object when sendObject is called. The params map is
        // not read, so callers may pass any map.
        loader.sendObject(new ObjectCallback() {
                    @Override
                    public void onResult(JSONObject response) throws JSONException {
                        JSONObject jsonObject = (JSONObject) response;
                        callback.onResponse(jsonObject.getBoolean("status"));
                    }
                });
    }

    @Override
    public String getTag() {
        return "check_token";
    }

    @Override
    public String getPath() {
        return "api/token_check";
    }
}
