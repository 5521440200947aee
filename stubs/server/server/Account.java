/* Stand-in of the game's servers: an account, found by the device of a guest sign-in or by the
 * token of a VK, Discord or Google sign-in. */
package server;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class Account {
    public final int id;
    /** The device of a guest account; null for accounts made by a sign-in. */
    public final String guestDevice;
    /** The login name; null until the user chooses one. */
    public String login;
    /** Balance in GC. */
    public int donate;
    /** The user's own promo code once approved, and the one awaiting moderation. */
    public String promocode;
    public String promoModer;
    /** Players who entered the user's promo code. */
    public int promoCount;
    /** Promo prize steps (their referral counts) already claimed in game. */
    public final Set<Integer> claimedPrizes = new HashSet<>();
    /** The sign-in token bound for each provider, or null. */
    public String vk;
    public String discord;
    public String google;
    /** Unix seconds until which the user's coupon runs. */
    public int couponTime;
    public boolean tester;
    public String fcmToken;
    /** The last presence ping: launcher, game, connect or download. */
    public String presence;
    /** The game server the user last spawned on, or 0. */
    public int gameServer;

    Account(int id, String guestDevice) {
        this.id = id;
        this.guestDevice = guestDevice;
    }

    /** The api/login answer. */
    JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("login", login)
                .put("globalId", id)
                .put("donate", donate)
                .put("promocode", promocode == null ? JSONObject.NULL : promocode)
                .put("promoCount", promoCount)
                .put("promoModer", promoModer == null ? JSONObject.NULL : promoModer)
                .put("google", google != null)
                .put("discord", discord != null)
                .put("vk", vk != null)
                .put("couponTime", couponTime);
    }
}
