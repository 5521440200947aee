package app.net.request.dev;

import app.launcher.LauncherManager;
import app.net.request.base.SecondaryServerRequest;
import app.network.request.ArrayCallback;
import app.network.request.ResponseCallback;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telvinia.launcher.utils.DownloadManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Network request to get the list of game files from development CDN.
 * Retrieves the complete list of files needed for development/testing.
 */
public class DevListFilesRequest extends SecondaryServerRequest<List<DownloadManager.FileInfo>> {

    /**
     * API path for the development files list endpoint,
     * prefixed with LauncherManager.cdnPathPrefix.
     */
    @Override
    public String getPath() {
        // The prefix is joined with no separator, so it must carry its own trailing slash. For
        // example, "v5/" gives "v5/android/files/files.json". A null cdnPathPrefix yields the
        // literal prefix "null".
        return LauncherManager.cdnPathPrefix+"android/files/files.json";
    }

    /**
     * Unique tag for this request type
     */
    @Override
    public String getTag() {
        return "dev_list_files";
    }

    /**
     * Executes the development file list download request.
     * Downloads the file list as JSON array, then converts it to List<FileInfo>.
     * 
     * @param callback Callback to receive the list of development file information
     * @param params Additional parameters for the request
     */
    @Override
    public void executeWith(final ResponseCallback<List<DownloadManager.FileInfo>> callback, Map<String,Object> params) {
        app.network.request.BaseRequest loader = this.loader;
        // The request must be set before checkRequestSet and buildGetRequest below, which both run
        // on this loader.
        loader.request = this;
        ArrayCallback result = new ArrayCallback(){
            @Override
            public void onResult(JSONArray result) {
                // A non-JSONArray result throws ClassCastException here, before the mapper is
                // built.
                JSONArray response = (JSONArray) result;
                // Create Jackson mapper to convert JSON to Java objects
                ObjectMapper mapper = new ObjectMapper();
                // Don't fail on unknown JSON properties (more robust parsing)
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // Jackson mapping failures are IOExceptions, so an array whose items don't fit
                // FileInfo is also reported through handleError.
                try {
                    // Convert JSON array to List<FileInfo> and send to callback
                    callback.onResponse(mapper.readValue(response.toString(), new DevFileListTypeRef()));
                } catch (IOException e) {
                    // JSON parsing failed - report the error for this request
                    app.network.request.BaseRequest errorLoader = DevListFilesRequest.this.loader;
                    // This is set again right before handleError so the failure is attributed to
                    // this request.
                    errorLoader.request = DevListFilesRequest.this;
                    errorLoader.handleError("Files array not valid!");
                }
            }
        };
        // Execute the actual network request
        loader.checkRequestSet();
        loader.sendArrayRequest(loader.buildGetRequest(), result);
    }
}
