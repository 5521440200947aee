/*
 * Fetches the game server list and the total online count from the online endpoint and delivers
 * both in one OnlineInfoResponse. The response is parsed partly by org.json and partly by Jackson.
 * Any parse failure propagates out of onResult without calling the callback.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telvinia.launcher.utils.GameServerManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST request (the token only) for online info. It delivers the server list and the total online count as one
 * response.
 */
public class OnlineInfoRequest extends DefaultServerRequest<OnlineInfoRequest.OnlineInfoResponse> {
    /**
     * Plain holder filled field by field in onResult; servers and online both come from the same
     * response.
     */
    public static class OnlineInfoResponse {
        public List<GameServerManager.OnlineInfo> servers;
        public int online;
    }
    
    @Override
    public void executeWith(ResponseCallback<OnlineInfoResponse> callback, Map<String, Object> map) {
        loader.request = this;
        // Unlike the other object requests here, this calls sendObject and passes no body.
        loader.sendObject(new ObjectCallback() {
            @Override
            public void onResult(JSONObject object) throws JSONException, IOException {
                JSONObject jobj = (JSONObject) object;
                OnlineInfoResponse data = new OnlineInfoResponse();
    
                // Null arguments make Jackson use its default factory and contexts; disabling
                // FAIL_ON_UNKNOWN_PROPERTIES lets server entries carry fields that OnlineInfo does
                // not declare.
                ObjectMapper mapper = new ObjectMapper(null, null, null);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    
                // The servers array is turned back into text and parsed by Jackson with
                // OnlineServerTypeRef; getInt throws JSONException if online is missing or not a
                // number.
                data.servers = mapper.readValue(jobj.getJSONArray("servers").toString(), new OnlineServerTypeRef(this));
                data.online = jobj.getInt("online");
                callback.onResponse(data);
            }
        });
    }

    @Override
    public String getTag() {
        return "online_info";
    }

    @Override
    public String getPath() {
        return "api/online";
    }
}
