/* Stand-in of the game's servers: what the launcher asks at start and while it runs
 * (api/launcher/*, api/online, api/online/launcher, api/fcm/update). */
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LauncherApi extends Handler {
    private static final List<String> PRESENCE = List.of("launcher", "game", "connect", "download");

    @Override
    Object answer(Request request) throws ApiError, JSONException {
        JSONObject body = request.body;
        if (request.path.startsWith("api/launcher/rules/")) {
            request.array = true;
            String platform = request.path.substring("api/launcher/rules/".length());
            List<JSONObject> rules = new ArrayList<>();
            for (JSONObject rule : GameServers.rules) {
                if (rule.getString("platform").equals(platform)) rules.add(rule);
            }
            return array(rules);
        }
        switch (request.path) {
            case "api/launcher/events":
                // The analytics event is kept in the request log.
                return new JSONObject().put("event", body.getString("event"));
            case "api/launcher/cdn":
                return cdn(request);
            case "api/launcher/check_tester":
                return new JSONObject().put("tester", request.account().tester);
            case "api/online":
                return online();
            case "api/online/launcher": {
                Account account = request.account();
                String type = body.getString("type");
                if (!PRESENCE.contains(type)) throw new ApiError("body");
                account.presence = type;
                return new JSONObject().put("type", type);
            }
            case "api/fcm/update": {
                Account account = request.account();
                body.getString("device");
                account.fcmToken = body.getString("fcm_token");
                return new JSONObject().put("fcm_token", account.fcmToken);
            }
            default:
                return null;
        }
    }

    /**
     * Both builds are on this server's /cdn. Without a session (GET) only the URL is given; with
     * one, the prefix of the build asked for: the dev build's for a tester, the release's (none)
     * for everyone else.
     */
    private static JSONObject cdn(Request request) throws ApiError, JSONException {
        JSONObject answer = new JSONObject().put("url", request.base + "/cdn");
        if (request.method.equals("GET")) return answer;
        Account account = request.account();
        boolean dev = request.body.getBoolean("useDevCdn") && account.tester;
        return answer.put("prefix", dev ? GameServers.dev.prefix : GameServers.release.prefix);
    }

    /** Online of a game server: players who spawned there and are past the launcher. */
    private static JSONObject online() throws JSONException {
        JSONArray list = new JSONArray();
        int total = 0;
        for (GameServers.GameServer server : GameServers.servers) {
            int online = 0;
            for (Account account : GameServers.accounts.values()) {
                if (account.gameServer == server.id && account.presence != null && !account.presence.equals("launcher"))
                    online++;
            }
            total += online;
            list.put(new JSONObject().put("ip", "127.0.0.1").put("port", server.port).put("online", online)
                    .put("maxOnline", server.maxOnline).put("server", server.id));
        }
        return new JSONObject().put("servers", list).put("online", total);
    }
}
