package app.net.request.release;

import app.net.request.base.PrimaryServerRequest;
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
 * Network request to get the list of game files from production CDN.
 * Retrieves the complete list of files needed for the game installation.
 */
public class ListFilesRequest extends PrimaryServerRequest<List<DownloadManager.FileInfo>> {

    /**
     * API path for the files list endpoint
     */
    @Override
    public String getPath() {
        // The path has no version prefix, unlike DevListFilesRequest, which prepends
        // LauncherManager.cdnPathPrefix.
        return "android/files/files.json";
    }

    /**
     * Unique tag for this request type
     */
    @Override
    public String getTag() {
        return "list_files";
    }

    /**
     * Executes the file list download request.
     * Downloads the file list as JSON array, then converts it to List<FileInfo>.
     * 
     * @param callback Callback to receive the list of file information
     * @param params Additional parameters for the request
     */
    @Override
    public void executeWith(final ResponseCallback<List<DownloadManager.FileInfo>> callback, Map<String,Object> params) {
        app.network.request.BaseRequest loader = this.loader;
        // checkRequestSet and buildGetRequest run below on this loader, so the request must be
        // assigned first.
        loader.request = this;
        ArrayCallback result = new ArrayCallback(){
            @Override
            public void onResult(JSONArray result) {
                // The loader must pass a JSONArray here. Any other type throws ClassCastException
                // before parsing starts.
                JSONArray response = (JSONArray) result;
                // Create Jackson mapper to convert JSON to Java objects
                ObjectMapper mapper = new ObjectMapper();
                // Don't fail on unknown JSON properties (more robust parsing)
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // Only IOException is caught. Jackson's mapping errors for items that don't fit
                // FileInfo are IOExceptions too, so they take the same path.
                try {
                    // Convert JSON array to List<FileInfo> and send to callback
                    callback.onResponse(mapper.readValue(response.toString(), new FileListTypeRef()));
                } catch (IOException e) {
                    // JSON parsing failed - report the error for this request
                    app.network.request.BaseRequest errorLoader = ListFilesRequest.this.loader;
                    // The request is set again right before handleError so the error is reported
                    // against this request.
                    errorLoader.request = ListFilesRequest.this;
                    errorLoader.handleError("Files array not valid!");
                }
            }
        };
        // Execute the actual network request
        loader.checkRequestSet();
        loader.sendArrayRequest(loader.buildGetRequest(), result);
    }
}
