/*
 * Registers a new character on the currently selected game server, using the sex and name from
 * params, and passes the reply's "account" string to the callback. Before the body is built, three
 * error infos are registered with the loader under "regexp", "name" and "length". loader.request
 * is set to this request before each registration.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterCharacterRequest extends DefaultServerRequest<String> {

    @Override
    public void executeWith(final ResponseCallback<String> callback, Map<String, Object> params) {
        loader.request = this;
        loader.addErrorHandler("regexp", new InvalidNameFormatError(this));
        loader.request = this;
        loader.addErrorHandler("name", new NameTakenError(this));
        loader.request = this;
        loader.addErrorHandler("length", new NameLengthError(this));
        JSONObject object = new JSONObject();
        try {
            object.put("sex", params.get("sex"));
            object.put("name", params.get("name"));
            // The server value is looked up from the selected server when the body is built. A
            // runtime exception from this lookup is not caught by the JSONException handler, so it
            // leaves executeWith before anything is sent.
            object.put("server", GameServerManager.servers.get(SessionManager.getInstance().selectedServer).server);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loader.request = this;
        loader.sendObjectWithToken(new ObjectCallback() {
                    @Override
                    public void onResult(JSONObject response) throws JSONException {
                        JSONObject jsonObject = (JSONObject) response;
                        String account = jsonObject.getString("account");
                        callback.onResponse(account);
                    }
                }, object);
    }

    @Override
    public String getTag() {
        return "register_character";
    }

    @Override
    public String getPath() {
        return "api/character/register";
    }
}
