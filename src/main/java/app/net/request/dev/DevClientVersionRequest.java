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
 * Network request to get the current launcher version and APK information from development CDN.
 * Retrieves information about available launcher updates for development/testing.
 */
public class DevClientVersionRequest extends SecondaryServerRequest<DevClientVersionRequest.VersionInfo> {

    /**
     * API path for the development version information endpoint,
     * prefixed with LauncherManager.cdnPathPrefix.
     */
    @Override
    public String getPath() {
        // There is no separator between the parts. For example, cdnPathPrefix "v5/" gives
        // "v5/android/version.json". A null value becomes the text "null" in the path.
        return LauncherManager.cdnPathPrefix+"android/version.json";
    }

    /**
     * Unique tag for this request type
     */
    @Override
    public String getTag() {
        return "dev_client_version";
    }

    /**
     * Version information data class for development launcher updates
     */
    public static class VersionInfo {
        /** Version string */
        public String version;
        
        /** APK filename */
        public String apkName;
        
        /** Hash value */
        public long hash;
    }

    /**
     * Executes the development version information request.
     * Retrieves version information and APK details for development updates.
     * 
     * @param callback Callback to receive the development version information
     * @param params Additional parameters for the request
     */
    @Override
    public void executeWith(final ResponseCallback<VersionInfo> callback, Map<String,Object> params){
        BaseRequest loader = this.loader;
        // This has to be assigned before checkRequestSet and buildGetRequest below run.
        loader.request = this;
        ObjectCallback result = new ObjectCallback(){
            @Override
            public void onResult(JSONObject result) throws JSONException {
                // The cast assumes the loader hands over a JSONObject. Otherwise
                // ClassCastException is thrown here.
                JSONObject response = (JSONObject) result;
                // Parse JSON response into VersionInfo object
                VersionInfo info = new VersionInfo();
                // If any of the three keys is missing, JSONException is thrown and the callback
                // never receives a partly filled VersionInfo.
                info.version = response.getString("version");
                info.apkName = response.getString("apkName");
                info.hash = response.getLong("hash");
                // Send version information to callback
                callback.onResponse(info);
            }
        };
        // Execute the actual network request
        loader.checkRequestSet();
        loader.sendObjectRequest(loader.buildGetRequest(), result);
    }
}
