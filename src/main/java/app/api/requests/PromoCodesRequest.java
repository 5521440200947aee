/*
 * Fetches the promo code prize list for a member count taken from params, sorts it, and passes it
 * to the callback. The count is sent as "count" with the session token. Jackson maps the array
 * reply into PromoPrizeInfo objects, skipping unknown properties. A mapping failure goes to the
 * loader's error handling for this request instead of the callback.
 */
package app.api.requests;

import app.net.request.base.DefaultServerRequest;
import app.network.request.ArrayCallback;
import app.network.request.ResponseCallback;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telvinia.launcher.utils.SessionManager;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoCodesRequest extends DefaultServerRequest<List<SessionManager.PromoPrizeInfo>> {

    @Override
    public void executeWith(final ResponseCallback<List<SessionManager.PromoPrizeInfo>> callback, Map<String, Object> params) {
        // The cast unboxes the params value before anything is sent. A missing key throws
        // NullPointerException, and a non-Integer value throws ClassCastException.
        int promoMembersCount = (int) params.get("promoMembersCount");
        JSONObject object = new JSONObject();
        try {
            object.put("count", promoMembersCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loader.request = this;
        loader.sendArrayWithToken(new ArrayCallback() {
                    @Override
                    public void onResult(JSONArray response) {
                        JSONArray jsonArray = (JSONArray) response;
                        ObjectMapper mapper = new ObjectMapper();
                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                        try {
                            List<SessionManager.PromoPrizeInfo> promoCodes = mapper.readValue(jsonArray.toString(), new PromoPrizeTypeRef(this));
                            // Sorted ascending by refs. List.sort is stable, so prizes with equal
                            // counts keep the server's order.
                            promoCodes.sort(Comparator.comparing(s -> s.refs));
                            callback.onResponse(promoCodes);
                        } catch (IOException e) {
                            // handleError is reached from inside the reply callback, so
                            // loader.request is pointed back at this request before reporting.
                            loader.request = PromoCodesRequest.this;
                            loader.handleError("Promo codes array not valid!");
                        }
                    }
                }, object);
    }

    @Override
    public String getTag() {
        return "promo_codes";
    }

    @Override
    public String getPath() {
        return "api/promocode/list";
    }
}
