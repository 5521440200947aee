/*
 * Sends the map of event fields to the launcher events endpoint as a JSON body together with the
 * session token; the response and the passed callback are left unused.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONObject;

public class AnalyticsEventRequest extends DefaultServerRequest<String> {
    @Override
    public void executeWith(ResponseCallback<String> callback, Map<String, Object> map) {
        // The map's entries become the top-level fields of the request body.
        JSONObject params = new JSONObject(map);
        loader.request = this;
        loader.sendObjectWithToken(new ObjectCallback() {
            @Override
            public void onResult(JSONObject object) {
                JSONObject jobj = (JSONObject) object;
            }
        }, params);
    }

    @Override
    public String getTag() {
        return "analytics";
    }

    @Override
    public String getPath() {
        return "api/launcher/events";
    }
}
