/* Stand-in of the game's servers: complaints against players (api/launcher/complaints: the list,
 * create, {id}, comment) and bug reports (api/launcher/bugs). */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ReportsApi extends Handler {
    /** Complaints on a page of the list. */
    static final int PAGE = 10;
    /** The app's ReportStatus ordinals: a complaint's statuses, then the list's other filters. */
    static final int CREATED = 0, USER_COMMENT = 1, CONSIDERED = 2, FROM = 3, TO = 4, ALL = 5;
    static final List<String> BUG_TYPES = List.of("Мод", "Клиент", "Лаунчер", "Карта", "Краш");

    @Override
    Object answer(Request request) throws ApiError, JSONException {
        JSONObject body = request.body;
        switch (request.path) {
            case "api/launcher/complaints":
                return list(request.account(), body.getInt("server"), body.getInt("status"), body.getInt("page"));
            case "api/launcher/complaints/create":
                return create(request.account(), body);
            case "api/launcher/complaints/comment":
                return comment(request.account(), body);
            case "api/launcher/bugs":
                return bug(request.account(), body);
            default:
                if (!request.path.startsWith("api/launcher/complaints/")) return null;
                // A complaint by id, for anyone, as an array of the one complaint ([] if none).
                request.array = true;
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject complaint : GameServers.complaints) {
                    if (String.valueOf(complaint.getInt("id")).equals(request.path.substring("api/launcher/complaints/".length())))
                        found.add(complaint);
                }
                return array(found);
        }
    }

    /** The account's complaints on a game server (filed by it or against its characters), newest first. */
    private static JSONObject list(Account account, int server, int status, int page) throws ApiError, JSONException {
        if (status < CREATED || status > ALL || page < 1) throw new ApiError("body");
        List<JSONObject> own = new ArrayList<>();
        for (JSONObject complaint : GameServers.complaints) {
            if (complaint.getInt("server") != server) continue;
            boolean from = complaint.getInt("from_account") == account.id;
            JSONObject to = GameServers.characters.get(complaint.getInt("to_user_id"));
            boolean against = to != null && to.getInt("account") == account.id;
            boolean shown = status == FROM ? from : status == TO ? against
                    : (from || against) && (status == ALL || complaint.getInt("status") == status);
            if (shown) own.add(0, complaint);
        }
        List<JSONObject> items = own.subList(Math.min(own.size(), (page - 1) * PAGE), Math.min(own.size(), page * PAGE));
        return new JSONObject().put("complaints", array(items));
    }

    /**
     * A complaint from the account's first character on the game server (its login if it has none)
     * against a character of another account there; a text, the rules broken and screenshots.
     */
    private static JSONObject create(Account account, JSONObject body) throws ApiError, JSONException {
        int server = body.getInt("server");
        JSONObject to = null;
        String from = null;
        for (JSONObject character : GameServers.characters.values()) {
            if (character.getInt("serverId") != server) continue;
            if (character.getString("userName").equalsIgnoreCase(body.getString("to_name"))) to = character;
            if (from == null && character.getInt("account") == account.id) from = character.getString("userName");
        }
        if (to == null) throw new ApiError("name");
        if (to.getInt("account") == account.id) throw new ApiError("self-complaint");
        if (body.getString("text").trim().isEmpty()) throw new ApiError("text");
        if (body.getString("rules").trim().isEmpty()) throw new ApiError("rules");
        JSONArray images = body.getJSONArray("images");
        if (images.length() == 0) throw new ApiError("images");
        JSONObject complaint = new JSONObject()
                .put("id", GameServers.nextId++).put("status", CREATED).put("createdAt", now())
                .put("server", server).put("from_account", account.id).put("from_user_name", from != null ? from : account.login)
                .put("to_user_name", to.getString("userName")).put("to_user_id", to.getInt("id"))
                .put("text", body.getString("text")).put("rules", body.getString("rules")).put("images", images)
                // No answer and no comment yet
                .put("admin_name", JSONObject.NULL).put("answer", JSONObject.NULL)
                .put("comment", JSONObject.NULL).put("comment_date", JSONObject.NULL).put("comment_images", JSONObject.NULL);
        GameServers.complaints.add(complaint);
        return new JSONObject().put("id", complaint.getInt("id"));
    }

    /** The accused player's one comment on a complaint against their character. */
    private static JSONObject comment(Account account, JSONObject body) throws ApiError, JSONException {
        JSONObject complaint = null;
        for (JSONObject c : GameServers.complaints) {
            if (c.getInt("id") == body.getInt("complaint_id")) complaint = c;
        }
        JSONObject to = complaint == null ? null : GameServers.characters.get(complaint.getInt("to_user_id"));
        if (to == null || to.getInt("account") != account.id || !complaint.isNull("comment")) throw new ApiError("body");
        if (body.getString("text").trim().isEmpty()) throw new ApiError("text");
        complaint.put("comment", body.getString("text")).put("comment_date", now())
                .put("comment_images", body.getJSONArray("images")).put("status", USER_COMMENT);
        return new JSONObject().put("id", complaint.getInt("id"));
    }

    /** A bug report: one of the five types and a text of at least 50 characters. */
    private static JSONObject bug(Account account, JSONObject body) throws ApiError, JSONException {
        if (!BUG_TYPES.contains(body.getString("type"))) throw new ApiError("type");
        if (body.getString("text").length() < 50) throw new ApiError("text");
        JSONObject bug = new JSONObject().put("id", GameServers.nextId++).put("account", account.id)
                .put("login", body.getString("login")).put("type", body.getString("type"))
                .put("text", body.getString("text")).put("media", body.getJSONArray("media"));
        GameServers.bugs.add(bug);
        return new JSONObject().put("bugs", bug.getInt("id"));
    }

    /** Dates as the app writes its own comment's date. */
    static String now() {
        return new SimpleDateFormat("yyyy.MM.dd, HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
