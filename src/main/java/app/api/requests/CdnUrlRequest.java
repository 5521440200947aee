package app.api.requests;

import app.launcher.LauncherManager;
import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;
import com.telvinia.launcher.utils.SessionManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CdnUrlRequest extends DefaultServerRequest<String> {

    @Override
    public void executeWith(final ResponseCallback<String> callback, Map<String, Object> params) {
        JSONObject object = new JSONObject();
        try {
            object.put("useDevCdn", params.get("useDevCdn"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a session token the URL comes from a plain GET, so useDevCdn is never sent on
        // this path. checkRequestSet() runs before the GET is built.
        if (SessionManager.getInstance().sessionToken == null) {
            loader.request = this;
            loader.checkRequestSet();
            loader.sendObjectRequest(loader.buildGetRequest(), new ObjectCallback() {
                        @Override
                        public void onResult(JSONObject response) throws JSONException {
                            JSONObject jsonObject = (JSONObject) response;
                            callback.onResponse(jsonObject.getString("url"));
                        }
                    });
        } else {
            loader.request = this;
            // With a session the body carries useDevCdn.
            loader.sendObjectWithToken(new ObjectCallback() {
                        @Override
                        public void onResult(JSONObject response) throws JSONException {
                            JSONObject jsonObject = (JSONObject) response;
                            // "url" is read first, so if it is missing a JSONException is thrown
                            // and cdnPathPrefix is left unchanged.
                            String url = jsonObject.getString("url");
                            try {
                                // Set before the callback runs, so callers already see the new
                                // version.
                                LauncherManager.cdnPathPrefix = jsonObject.getString("prefix");
                            } catch (Exception e) {
                                // "prefix" may be absent from the response
                            }
                            callback.onResponse(url);
                        }
                    }, object);
        }
    }

    @Override
    public String getTag() {
        return "cdn_url";
    }

    @Override
    public String getPath() {
        return "api/launcher/cdn";
    }
}
