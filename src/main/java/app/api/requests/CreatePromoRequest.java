/*
 * Asks the server to create a promo code named by the map's "promocode" entry, sent with the
 * session token. Error infos for format, duplicate, length and balance failures are registered on
 * the loader before the send. A successful response hands the promo code string returned by the
 * server to the callback.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ObjectCallback;
import app.network.request.ResponseCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatePromoRequest extends DefaultServerRequest<String> {
    @Override
    public void executeWith(ResponseCallback<String> callback, Map<String, Object> map) {
        JSONObject param = new JSONObject();
        try {
            // Only "promocode" is sent and other map entries are dropped; a null value leaves the
            // key out of the body, since org.json's put removes a key given null.
            param.put("promocode", map.get("promocode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loader.request = this;
        // loader.request is set to this request before each loader call in this method, for the
        // registrations and the send alike.
        loader.addErrorHandler("regexp", new PromoRegexpError(this));
        loader.request = this;
        loader.addErrorHandler("promocode", new PromoExistsError(this));
        loader.request = this;
        loader.addErrorHandler("length", new PromoLengthError(this));
        loader.request = this;
        loader.addErrorHandler("donate", new PromoDonateError(this));
        loader.request = this;
        loader.sendObjectWithToken(new ObjectCallback() {
            @Override
            public void onResult(JSONObject object) throws JSONException {
                JSONObject jobj = (JSONObject) object;
                // getString throws JSONException when the response lacks "promocode"; onResult
                // passes it up instead of calling the callback.
                String promo = jobj.getString("promocode");
                callback.onResponse(promo);
            }
        }, param);
    }

    @Override
    public String getTag() {
        return "create_promo";
    }

    @Override
    public String getPath() {
        return "api/settings/promocode";
    }
}
