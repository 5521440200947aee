/*
 * Submits a chosen login to the register endpoint with the session token. Format, taken and length
 * error infos are registered on the loader before the send. A successful response hands the login
 * returned by the server, rather than the one sent, to the callback.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequest extends DefaultServerRequest<String> {
    @Override
    public void executeWith(ResponseCallback<String> callback, Map<String, Object> map) {
        String login = (String) map.get("login");
        JSONObject param = new JSONObject();
        try {
            // login is the only body field, so a null login leaves the body empty.
            param.put("login", login);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loader.request = this;
        loader.addErrorHandler("regexp", new LoginFormatError(this));
        loader.request = this;
        loader.addErrorHandler("login", new LoginTakenError(this));
        loader.request = this;
        loader.addErrorHandler("length", new LoginLengthError(this));
        loader.request = this;
        loader.sendObjectWithToken(new ObjectCallback() {
            @Override
            public void onResult(JSONObject object) throws JSONException {
                JSONObject jobj = (JSONObject) object;
                // getString throws JSONException if "login" is absent, and then the callback is
                // not called.
                String _login = jobj.getString("login");
                callback.onResponse(_login);
            }
        }, param);
    }

    @Override
    public String getTag() {
        return "register";
    }

    @Override
    public String getPath() {
        return "api/register";
    }
}
