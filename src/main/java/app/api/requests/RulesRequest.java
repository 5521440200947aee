/*
 * Fetches the rules list without a session token as a GET whose response is a JSON array. Jackson
 * converts the array into SessionManager.RulesInfo objects, and the list is handed to the
 * callback. A conversion failure is reported through the loader's error handling instead of the
 * callback.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ArrayCallback;
import app.network.request.ResponseCallback;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telvinia.launcher.utils.SessionManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class RulesRequest extends DefaultServerRequest<List<SessionManager.RulesInfo>> {
    @Override
    public void executeWith(final ResponseCallback<List<SessionManager.RulesInfo>> callback, Map<String, Object> map) {
        loader.request = this;
        ArrayCallback arrayCallback = new ArrayCallback() {

            @Override
            public void onResult(JSONArray object) {
                JSONArray jArray = (JSONArray) object;
                try {
                    // A new mapper is built for each response with default parts; unknown fields
                    // in a rule entry are skipped rather than failing the whole list.
                    ObjectMapper mapper = new ObjectMapper(null, null, null);
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    List<SessionManager.RulesInfo> rulesInfos =
                            mapper.readValue(jArray.toString(), new RulesInfoListType(this));

                    callback.onResponse(rulesInfos);

                } catch (IOException e) {
                    // loader.request is pointed back at this request before handleError, as it is
                    // before every other loader call in this method.
                    loader.request = RulesRequest.this;
                    loader.handleError("Rules array not valid!");
                }
            }
        };
        loader.checkRequestSet();
        // The response is a JSON array, so this uses sendArrayRequest with an explicitly built GET
        // request.
        loader.sendArrayRequest(loader.buildGetRequest(), arrayCallback);
    }

    @Override
    public boolean requiresToken() {
        return false;
    }

    @Override
    public String getTag() {
        return "rules";
    }

    @Override
    public String getPath() {
        return "api/launcher/rules/crmp";
    }
}
