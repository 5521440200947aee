/*
 * Holds login state in one lazily created shared instance: the device ID, the session token and
 * the account data. It also keeps the promo and rules lists and the selected server and character.
 * saveSession stores the token in memory and in preferences. loadAccount sends a login request
 * whose result and errors are routed through handlers that receive this manager. checkSession
 * reads the expiry from the token payload and either returns the token or requests a refresh
 * first.
 */
package com.telvinia.launcher.utils;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;
import android.util.Pair;

import app.launcher.LauncherManager;
import app.network.request.ApiRequest;
import app.api.requests.LoginRequest;
import app.api.requests.RefreshTokenRequest;
import app.launcher.tasks.AccountInfoCallback;
import app.launcher.tasks.PrefsStore;
import app.launcher.tasks.SessionErrorHandler;
import app.launcher.tasks.SessionLoginCallback;
import app.ui.util.GrandWorkUtils;

import com.telvinia.launcher.GrandMobileApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

public class SessionManager {

    public static SessionManager instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    @Keep
    @KeepClassMembers
    public static class AccountInfo {
        public String userName;
        public int globalId;
        public int donate;
        public String promo;
        public String promoModer;
        public int promoMembersCount;
        public boolean discordStatus;
        public boolean googleStatus;
        public boolean vkStatus;
        public int couponTime;

        public AccountInfo(
                String userName,
                int globalId,
                int donate,
                String promo,
                String promoModer,
                int promoMembersCount,
                boolean discordStatus,
                boolean googleStatus,
                boolean vkStatus,
                int couponTime
        ) {
            this.userName = userName;
            this.globalId = globalId;
            this.donate = donate;
            this.promo = promo;
            this.promoModer = promoModer;
            this.promoMembersCount = promoMembersCount;
            this.discordStatus = discordStatus;
            this.googleStatus = googleStatus;
            this.vkStatus = vkStatus;
            this.couponTime = couponTime;
        }
    }

    @Keep
    @KeepClassMembers
    public static class PromoPrizeInfo {
        public boolean active;
        public boolean activated;
        public int refs;
        public String urlActive;
        public String urlDefault;
    }

    @Keep
    @KeepClassMembers
    public static class RulesInfo {
        public String platform;
        public String text;
        public String _id;
        public String category;
    }

    public String deviceId = null;
    /**
     * Null means there is no session, and checkSession then reports null at once.
     */
    public String sessionToken = null;

    /**
     * Placeholder values stay until account data replaces this object.
     */
    public AccountInfo account = new AccountInfo("ERROR", -1, -1, "ERROR", null, 0, false, false, false, 0);

    public List<PromoPrizeInfo> promoPrizes = new ArrayList<>();
    public List<RulesInfo> rules = new ArrayList<>();

    /**
     * -1 means nothing is selected.
     */
    public int selectedServer = -1;
    public int selectedCharacterId = -1;

    public int authType = 5;

    /**
     * Reads ANDROID_ID once and caches it. On any exception it returns "UNKNOWN" without caching,
     * so a later call tries again.
     */
    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        try {
            if (deviceId == null) {
                deviceId = Settings.Secure.getString(GrandMobileApp.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            return deviceId;
        } catch (Exception ignored) {
            return "UNKNOWN";
        }
    }

    /**
     * Keeps the token in memory and under the "sessionToken" preference key. apply() writes to
     * disk asynchronously.
     */
    public void saveSession(String token) {
        sessionToken = token;
        SharedPreferences.Editor editor = PrefsStore.getInstance().prefs.edit();
        editor.putString("sessionToken", sessionToken);
        editor.apply();
    }

    /**
     * Errors are wrapped by SessionErrorHandler together with this manager, and the result goes to
     * AccountInfoCallback.
     */
    public void loadAccount(LauncherManager.Callback callback, ApiRequest.ErrorListener errorListener) {
        ApiRequest packet = GrandWorkUtils.createPacket(LoginRequest.class);
        packet.errorListener = new SessionErrorHandler(this, errorListener);
        packet.execute(new AccountInfoCallback(this, callback));
    }

    public interface SessionCallback {
        void onResult(String token);
    }

    public void checkSession(SessionCallback callback) {
        if (sessionToken == null) {
            callback.onResult(null);
            return;
        }
        int ave = 0;
        try {
            // Takes the second dot-separated segment of the token, decodes it with flag 8
            // (Base64.URL_SAFE) as UTF-8 JSON, and reads exp in epoch seconds.
            JSONObject payload = new JSONObject(new String(Base64.decode(this.sessionToken.split("\\.")[1], 8),"UTF-8"));
            int id = payload.getInt("id");
            int iat = payload.getInt("iat");
            ave = payload.getInt("exp");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long currentTime = System.currentTimeMillis() / 1000;
        // Refresh the token when it expires within the next hour
        if (ave <= TimeUnit.HOURS.toMillis(1) / 1000 + currentTime) {
            RefreshTokenRequest packet = GrandWorkUtils.createPacket(RefreshTokenRequest.class);
            // The refresh request carries the device ID, and the new token reaches the caller
            // through SessionLoginCallback.
            packet.executeWithPairs(new SessionLoginCallback(this, callback), new Pair<>("device", getInstance().getDeviceId()));
        } else {
            callback.onResult(sessionToken);
        }
    }

}
