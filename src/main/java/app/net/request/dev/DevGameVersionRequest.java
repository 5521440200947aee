package app.net.request.dev;

import app.launcher.LauncherManager;
import app.net.request.base.SecondaryServerRequest;
import app.network.request.BaseRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network request to get the current game version from development CDN.
 * Retrieves information about the available development game version and content.
 */
public class DevGameVersionRequest extends SecondaryServerRequest<String> {

    /**
     * API path for the development game version endpoint,
     * prefixed with LauncherManager.cdnPathPrefix.
     */
    @Override
    public String getPath() {
        // The prefix is concatenated directly. For example, "v5/" gives
        // "v5/android/files/game_version.json". A null cdnPathPrefix produces a "null" prefix.
        return LauncherManager.cdnPathPrefix+"android/files/game_version.json";
    }

    /**
     * Unique tag for this request type
     */
    @Override
    public String getTag() {
        return "dev_game_version";
    }

    /**
     * Executes the development game version request.
     * Returns the version string from the development game version JSON.
     * 
     * @param callback Callback to receive the development version string
     * @param params Additional parameters for the request
     */
    @Override
    public void executeWith(final ResponseCallback<String> callback, Map<String,Object> params){
        BaseRequest loader = this.loader;
        // This must be set before checkRequestSet and buildGetRequest below are called on this
        // loader.
        loader.request = this;
        ObjectCallback result = new ObjectCallback(){
            @Override
            public void onResult(JSONObject result) throws JSONException {
                // The result must be a JSONObject. A missing "version" key throws JSONException
                // and skips the callback.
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
