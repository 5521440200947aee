package app.net.request.release;

import app.net.request.base.PrimaryServerRequest;
import app.network.request.BaseRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network request to get the current launcher version and APK information.
 * Retrieves information about available launcher updates from the CDN.
 */
public class ClientVersionRequest extends PrimaryServerRequest<ClientVersionRequest.VersionInfo> {

    /**
     * API path for the version information endpoint
     */
    @Override
    public String getPath() {
        // The path is relative and has no version prefix. The dev variant prepends
        // LauncherManager.cdnPathPrefix.
        return "android/version.json";
    }

    /**
     * Unique tag for this request type
     */
    @Override
    public String getTag() {
        return "client_version";
    }

    /**
     * Version information data class for launcher updates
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
     * Executes the version information request.
     * Retrieves version information and APK details for updates.
     * 
     * @param callback Callback to receive the version information
     * @param params Additional parameters for the request
     */
    @Override
    public void executeWith(final ResponseCallback<VersionInfo> callback, Map<String,Object> params) {
        BaseRequest loader = this.loader;
        // This must be set before checkRequestSet and buildGetRequest below, which run on this
        // loader.
        loader.request = this;
        ObjectCallback result = new ObjectCallback(){
            @Override
            public void onResult(JSONObject result) throws JSONException {
                // The cast fails with ClassCastException if the loader delivers anything other
                // than a JSONObject.
                JSONObject response = (JSONObject) result;
                // Parse JSON response into VersionInfo object
                VersionInfo info = new VersionInfo();
                // getString and getLong throw JSONException when a key is missing. Because
                // onResult declares it, the callback is never reached with a partly filled
                // VersionInfo.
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
