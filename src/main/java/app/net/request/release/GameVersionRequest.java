package app.net.request.release;

import app.net.request.base.PrimaryServerRequest;
import app.network.request.BaseRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network request to get the current game version from production CDN.
 * Retrieves information about the available game version and content.
 */
public class GameVersionRequest extends PrimaryServerRequest<String> {

    /**
     * API path for the game version endpoint
     */
    @Override
    public String getPath() {
        return "android/files/game_version.json";
    }

    /**
     * Unique tag for this request type
     */
    @Override
    public String getTag() {
        return "game_version";
    }

    /**
     * Executes the game version request.
     * Returns the version string from the game version JSON.
     * 
     * @param callback Callback to receive the version string
     * @param params Additional parameters for the request
     */
    @Override
    public void executeWith(final ResponseCallback<String> callback, Map<String,Object> params){
        BaseRequest loader = this.loader;
        // This must be assigned before checkRequestSet and buildGetRequest below run on this
        // loader.
        loader.request = this;
        ObjectCallback result = new ObjectCallback(){
            @Override
            public void onResult(JSONObject result) throws JSONException {
                // The result must be a JSONObject. A missing "version" key throws JSONException,
                // and callback.onResponse is then never called.
                JSONObject response = (JSONObject) result;
                // Extract version string from JSON response
                String version = response.getString("version");
                // Send version to callback
                callback.onResponse(version);
            }
        };
        // Execute the actual network request
        loader.checkRequestSet();
        loader.sendObjectRequest(loader.buildGetRequest(), result);
    }
}
