/*
 * Loads the account profile for the current token and hands it to the callback as a
 * SessionManager.AccountInfo. The fields are login, global id, donate value, promo code data, the
 * google, discord and vk flags, and coupon time. The request goes out with the token only, and
 * params is not read. Fields are read from the reply one by one, then passed to the AccountInfo
 * constructor.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;
import com.telvinia.launcher.utils.SessionManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends DefaultServerRequest<SessionManager.AccountInfo> {

    @Override
    public void executeWith(final ResponseCallback<SessionManager.AccountInfo> callback, Map<String, Object> params) {
        loader.request = this;
        // POST with the token only. An AccountInfo is built only after every field has parsed.
        loader.sendObject(new ObjectCallback() {
                    @Override
                    public void onResult(JSONObject response) throws JSONException {
                        JSONObject jsonObject = (JSONObject) response;
                        String login = jsonObject.getString("login");
                        int globalId = jsonObject.getInt("globalId");
                        int donate = jsonObject.getInt("donate");
                        // isNull is true both for an absent key and for JSON null. In either case
                        // promocode becomes Java null instead of throwing; promoModer below works
                        // the same way.
                        String promocode = jsonObject.isNull("promocode") ? null : jsonObject.getString("promocode");
                        int promoCount = jsonObject.getInt("promoCount");
                        String promoModer = jsonObject.isNull("promoModer") ? null : jsonObject.getString("promoModer");
                        boolean google = jsonObject.getBoolean("google");
                        boolean discord = jsonObject.getBoolean("discord");
                        boolean vk = jsonObject.getBoolean("vk");
                        // Any other field that is missing or of the wrong type makes its getter
                        // throw JSONException, which ends onResult before the callback.
                        int couponTime = jsonObject.getInt("couponTime");
                        SessionManager.AccountInfo accountInfo = new SessionManager.AccountInfo(
                                login,
                                globalId,
                                donate,
                                promocode,
                                promoModer,
                                promoCount,
                                discord,
                                google,
                                vk,
                                couponTime
                        );
                        callback.onResponse(accountInfo);
                    }
                });
    }

    @Override
    public String getTag() {
        return "login";
    }

    @Override
    public String getPath() {
        return "api/login";
    }
}
