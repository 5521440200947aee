/* Stand-in of the game's servers: the account's characters (api/characters,
 * api/character/register, api/character/spawn). */
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CharacterApi extends Handler {
    /** The app's SpawnType, by ordinal. */
    private static final String[] SPAWNS = {"RAILWAY_STATION", "HOUSE", "FRACTION", "FAMILY", "FLAT", "EXIT_POINT"};
    /** The skin a new character wears, by sex (0 male, 1 female). */
    private static final int[] FIRST_SKIN = {1, 2};

    @Override
    Object answer(Request request) throws ApiError, JSONException {
        JSONObject body = request.body;
        switch (request.path) {
            case "api/characters": {
                request.array = true;
                Account account = request.account();
                List<JSONObject> own = new ArrayList<>();
                for (JSONObject character : GameServers.characters.values()) {
                    if (character.getInt("account") == account.id) own.add(withoutOwner(character));
                }
                return array(own);
            }
            case "api/character/register":
                return register(request.account(), body.getInt("sex"), body.getString("name"), body.getInt("server"));
            case "api/character/spawn": {
                Account account = request.account();
                JSONObject character = GameServers.characters.get(body.getInt("id"));
                int server = body.getInt("server");
                int spawn = body.getInt("spawn");
                if (character == null || character.getInt("account") != account.id || character.getInt("serverId") != server)
                    throw new ApiError("body");
                if (!contains(character.getJSONArray("spawn"), spawn)) throw new ApiError("body");
                account.gameServer = server;
                return new JSONObject().put("spawn", SPAWNS[spawn]);
            }
            default:
                return null;
        }
    }

    /** A name "First_Last" of 5 to 23 characters, free on that game server. */
    private static JSONObject register(Account account, int sex, String name, int server) throws ApiError, JSONException {
        if (sex != 0 && sex != 1 || GameServers.servers.stream().noneMatch(s -> s.id == server)) throw new ApiError("body");
        if (name.length() < 5 || name.length() > 23) throw new ApiError("length");
        if (!name.matches("[A-Z][a-z]+_[A-Z][a-z]+")) throw new ApiError("regexp");
        for (JSONObject other : GameServers.characters.values()) {
            if (other.getInt("serverId") == server && other.getString("userName").equalsIgnoreCase(name)) throw new ApiError("name");
        }
        int id = GameServers.nextId++;
        JSONObject character = new JSONObject()
                .put("id", id).put("account", account.id).put("userName", name)
                .put("level", 1).put("subLevel", 0).put("subLevelMax", 8)
                .put("skinId", FIRST_SKIN[sex]).put("vehicleId", 0).put("serverId", server)
                .put("online", 0).put("playedHours", 0)
                // A new character can only arrive at the railway station.
                .put("spawn", new JSONArray().put(0))
                .put("money", 0).put("bank", 0)
                .put("house", JSONObject.NULL).put("flat", JSONObject.NULL).put("business", JSONObject.NULL)
                .put("banInfo", JSONObject.NULL);
        GameServers.characters.put(id, character);
        return new JSONObject().put("account", name);
    }

    private static JSONObject withoutOwner(JSONObject character) throws JSONException {
        JSONObject copy = new JSONObject(character.toString());
        copy.remove("account");
        return copy;
    }

    private static boolean contains(JSONArray array, int value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getInt(i) == value) return true;
        }
        return false;
    }
}
