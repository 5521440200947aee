/*
 * Completes a token-protected object request. When the session check yields a token, the token is
 * added to the JSON body under "token" and the POST is sent with the stored callback. An exception
 * while adding the token or building the request is only printed, and this code then does not
 * invoke the callback.
 */
package app.network.request;

import com.telvinia.launcher.utils.SessionManager;

import java.util.Objects;

import org.json.JSONObject;

public final class ObjectTokenCallback implements SessionManager.SessionCallback {
    public final BaseRequest request;
    public final JSONObject data;
    public final ObjectCallback callback;

    public ObjectTokenCallback(BaseRequest baseRequest, JSONObject jSONObject, ObjectCallback objectCallback) {
        this.request = baseRequest;
        this.data = jSONObject;
        this.callback = objectCallback;
    }

    @Override
    public final void onResult(String str) {
        BaseRequest baseRequest = this.request;
        JSONObject jSONObject = this.data;
        ObjectCallback objectCallback = this.callback;
        Objects.requireNonNull(baseRequest);
        try {
            jSONObject.put("token", str);
            baseRequest.sendObjectRequest(baseRequest.buildPostRequest(jSONObject), objectCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
