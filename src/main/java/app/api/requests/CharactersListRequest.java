/*
 * Fetches the character list for the current token and hands it to the callback as CharacterInfo
 * objects. executeWith points the shared loader at this request and sends an empty JSON body with
 * the token. The array reply is turned back into text and mapped by Jackson into the list,
 * skipping unknown properties. If mapping fails, the callback is not called and the loader reports
 * an invalid array instead.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ArrayCallback;
import app.network.request.ResponseCallback;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telvinia.launcher.utils.CharacterManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CharactersListRequest extends DefaultServerRequest<List<CharacterManager.CharacterInfo>> {

    @Override
    public void executeWith(final ResponseCallback<List<CharacterManager.CharacterInfo>> callback, Map<String, Object> params) {
        loader.request = this;
        loader.sendArrayWithToken(new ArrayCallback() {
                    @Override
                    public void onResult(JSONArray response) {
                        JSONArray jsonArray = (JSONArray) response;
                        ObjectMapper mapper = new ObjectMapper();
                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                        try {
                            List<CharacterManager.CharacterInfo> characters = mapper.readValue(jsonArray.toString(), new CharacterListTypeRef(this));
                            callback.onResponse(characters);
                        } catch (IOException e) {
                            // handleError runs inside the reply callback, by which time
                            // loader.request may point at another request, so it is set to this
                            // one again first.
                            loader.request = CharactersListRequest.this;
                            loader.handleError("Characters array not valid!");
                        }
                    }
                }, new JSONObject());
    }

    @Override
    public String getTag() {
        return "characters_list";
    }

    @Override
    public String getPath() {
        return "api/characters";
    }
}
