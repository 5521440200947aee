/* Stand-in of the game's servers: sign-in and the account name (api/auth/*, api/token_check,
 * api/refreshtoken, api/register, api/login). */
package server;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

final class AuthApi extends Handler {

    @Override
    Object answer(Request request) throws ApiError, JSONException {
        JSONObject body = request.body;
        switch (request.path) {
            case "api/auth/discord/crmp":
                return discordRedirect(request.query);
            case "api/auth/guest":
                return token(guestAccount(body.getString("device")));
            case "api/auth/vk":
            case "api/auth/discord":
            case "api/auth/google":
                return providerAuth(request, request.path.substring("api/auth/".length()));
            case "api/token_check":
                return new JSONObject().put("status", isValid(body.optString("token", null)));
            case "api/refreshtoken": {
                body.getString("device");
                Integer id = Tokens.verify(body.optString("token", null), true);
                if (id == null || !GameServers.accounts.containsKey(id)) throw new ApiError("token");
                return token(GameServers.accounts.get(id));
            }
            case "api/register":
                return register(request.account(), body.getString("login"));
            case "api/login": {
                Account account = request.account();
                if (account.login == null) throw new ApiError("login");
                return account.toJson();
            }
            default:
                return null;
        }
    }

    /**
     * Discord sends the browser here after the user consents, with a code that stands for the
     * Discord user (the stand-in's Discord gives each user one code). The browser goes on to the
     * app's deep link with that code as the user's Discord token, its scheme-specific part.
     */
    private static URI discordRedirect(String query) throws ApiError {
        String code = null;
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("code=")) code = parameter.substring("code=".length());
        }
        if (code == null || code.isEmpty()) throw new ApiError("body");
        return URI.create("grand-discord:" + code);
    }

    private static JSONObject token(Account account) throws JSONException {
        return new JSONObject().put("token", Tokens.issue(account.id));
    }

    private static boolean isValid(String token) {
        Integer id = Tokens.verify(token, false);
        return id != null && GameServers.accounts.containsKey(id);
    }

    private static Account guestAccount(String device) {
        for (Account account : GameServers.accounts.values()) {
            if (device.equals(account.guestDevice)) return account;
        }
        return newAccount(device);
    }

    static Account newAccount(String guestDevice) {
        Account account = new Account(GameServers.nextId++, guestDevice);
        GameServers.accounts.put(account.id, account);
        return account;
    }

    /**
     * type "auth" signs in the account bound to the provider's token, making one on first use;
     * type "update" binds the token to the signed-in account. The provider's name is the error
     * code of a missing token.
     */
    private static JSONObject providerAuth(Request request, String provider) throws ApiError, JSONException {
        String type = request.body.getString("type");
        String tokenAuth = request.body.optString("tokenAuth", "");
        request.body.getString("device");
        if (tokenAuth.isEmpty()) throw new ApiError(provider);
        Account bound = null;
        for (Account account : GameServers.accounts.values()) {
            if (tokenAuth.equals(boundToken(account, provider))) bound = account;
        }
        if (type.equals("auth")) {
            if (bound == null) {
                bound = newAccount(null);
                bind(bound, provider, tokenAuth);
            }
            return token(bound);
        } else if (type.equals("update")) {
            Account account = request.account();
            if (bound != null && bound != account) throw new ApiError("used");
            bind(account, provider, tokenAuth);
            return new JSONObject().put(provider, "update");
        }
        throw new ApiError("body");
    }

    private static String boundToken(Account account, String provider) {
        return provider.equals("vk") ? account.vk : provider.equals("discord") ? account.discord : account.google;
    }

    private static void bind(Account account, String provider, String tokenAuth) {
        if (provider.equals("vk")) account.vk = tokenAuth;
        else if (provider.equals("discord")) account.discord = tokenAuth;
        else account.google = tokenAuth;
    }

    /** 4 to 16 Latin letters, digits or '_', not taken by another account (in any case). */
    private static JSONObject register(Account account, String login) throws ApiError, JSONException {
        if (login.length() < 4 || login.length() > 16) throw new ApiError("length");
        if (!login.matches("[A-Za-z0-9_]+")) throw new ApiError("regexp");
        for (Account other : GameServers.accounts.values()) {
            if (other != account && login.equalsIgnoreCase(other.login)) throw new ApiError("login");
        }
        account.login = login;
        return new JSONObject().put("login", login);
    }
}
