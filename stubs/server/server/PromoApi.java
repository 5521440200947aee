/* Stand-in of the game's servers: promo codes (api/promocode/list, api/settings/promocode). */
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class PromoApi extends Handler {
    /** What a promo code costs, in GC. */
    static final int PRICE = 250;

    @Override
    Object answer(Request request) throws ApiError, JSONException {
        switch (request.path) {
            case "api/promocode/list": {
                request.array = true;
                Account account = request.account();
                int count = request.body.getInt("count");
                List<JSONObject> prizes = new ArrayList<>();
                for (int refs : GameServers.promoPrizes) {
                    prizes.add(new JSONObject()
                            .put("active", count >= refs)
                            .put("activated", account.claimedPrizes.contains(refs))
                            .put("refs", refs)
                            .put("urlActive", request.base + "/cdn/promo/" + refs + "_active.png")
                            .put("urlDefault", request.base + "/cdn/promo/" + refs + ".png"));
                }
                return array(prizes);
            }
            case "api/settings/promocode":
                return create(request.account(), request.body.getString("promocode"));
            default:
                return null;
        }
    }

    /** 4 to 10 Latin letters or digits, not used by anyone (in any case); it costs PRICE and awaits moderation. */
    private static JSONObject create(Account account, String code) throws ApiError, JSONException {
        if (code.length() < 4 || code.length() > 10) throw new ApiError("length");
        if (!code.matches("[A-Za-z0-9]+")) throw new ApiError("regexp");
        for (Account other : GameServers.accounts.values()) {
            if (code.equalsIgnoreCase(other.promocode) || code.equalsIgnoreCase(other.promoModer)) throw new ApiError("promocode");
        }
        if (account.donate < PRICE) throw new ApiError("donate");
        account.donate -= PRICE;
        account.promoModer = code;
        return new JSONObject().put("promocode", code);
    }
}
