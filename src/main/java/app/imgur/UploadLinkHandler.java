/*
 * Pulls the link field from an upload response's data object and passes it to a LoadListener, or
 * passes an empty string when there is none.
 */
package app.imgur;

import app.imgur.callback.LoadListener;

import net.telvinia.network.callback.ObjectResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadLinkHandler extends ObjectResponseHandler {
    public final LoadListener listener;

    public UploadLinkHandler(final LoadListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onResponse(final JSONObject result) throws JSONException {
        JSONObject data;
        String link = null;
        final JSONObject response = (JSONObject) result;
        // getJSONObject and getString throw JSONException on a missing key, so only a null
        // response reaches the empty-string case.
        if (response != null && (data = response.getJSONObject("data")) != null) {
            link = data.getString("link");
        }
        listener.onLoaded((link == null) ? "" : link);
    }
}
