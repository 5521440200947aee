/* Stand-in of the game's servers: the betting matches (api/allow/1xbet/matches, on the api host) and
 * the team logos they name (sfiles/logo_teams/NAME.png, on the logo host). The matches are
 * GameServers.matches; an answer holds those of the asked sport, live or not, up to the asked count
 * (or the one asked by match_id). */
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BettingApi extends Handler {
    private static final String[][] TEAMS = {
            {"Северяне", "Южане", "Горняк", "Моряк", "Звезда", "Метеор", "Старт", "Факел"},
            {"Медведи", "Волки", "Рыси", "Барсы", "Лоси", "Соколы", "Ястребы", "Кометы"},
            {"Pixel", "Vector", "Cipher", "Quantum", "Nova", "Pulse", "Orbit", "Zenith"}};

    /** For each sport (sport_id 1 to 3) four live matches and four to come, with their odds. */
    static List<JSONObject> matches() {
        List<JSONObject> matches = new ArrayList<>();
        for (int sport = 1; sport <= 3; sport++) {
            String[] teams = TEAMS[sport - 1];
            for (int i = 0; i < 8; i++) {
                int id = sport * 100 + i;
                boolean live = i < 4;
                String team1 = teams[live ? 2 * i : (2 * i + 1) % 8];
                String team2 = teams[live ? 2 * i + 1 : (2 * i + 2) % 8];
                try {
                    JSONArray odds = new JSONArray();
                    for (int k = 0; k < 3; k++) {
                        odds.put(new JSONObject().put("oddsMarket", 1.25 + ((id + k * 3) % 8) * 0.25).put("isBlocked", false));
                    }
                    JSONObject match = new JSONObject()
                            .put("constSportEventId", id)
                            .put("sport_id", sport)
                            .put("is_live", live)
                            .put("startDate", 1_700_000_000L + (live ? -3600 : 3600) * (i + 1))
                            .put("opponent1NameLocalization", team1)
                            .put("opponent2NameLocalization", team2)
                            .put("imageOpponent1", new JSONArray().put(logo(team1)))
                            .put("imageOpponent2", new JSONArray().put(logo(team2)))
                            .put("oddsLocalization", odds);
                    if (live) match.put("fullScore", new JSONObject().put("sc1", i % 3).put("sc2", i % 2));
                    matches.add(match);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return matches;
    }

    static String logo(String team) {
        return Integer.toHexString(team.hashCode()) + ".png";
    }

    @Override
    Object answer(Request request) throws ApiError, JSONException {
        if (request.path.startsWith("sfiles/logo_teams/")) return logoImage(request.path.substring("sfiles/logo_teams/".length()));
        if (!request.path.equals("api/allow/1xbet/matches")) return null;
        JSONObject body = request.body;
        int sport = body.getInt("sport_id");
        boolean live = body.getBoolean("is_live");
        int count = body.getInt("count");
        int matchId = body.optInt("match_id", 0);
        JSONArray items = new JSONArray();
        for (JSONObject match : GameServers.matches) {
            if (items.length() == count) break;
            if (matchId != 0 ? match.getInt("constSportEventId") == matchId
                    : match.getInt("sport_id") == sport && match.getBoolean("is_live") == live) items.put(match);
        }
        return new JSONObject().put("count", items.length()).put("items", items);
    }

    /** A team's logo: a square of a colour made from its name. */
    private static byte[] logoImage(String name) {
        for (JSONObject match : GameServers.matches) {
            for (String key : new String[]{"imageOpponent1", "imageOpponent2"}) {
                if (!match.optJSONArray(key).optString(0).equals(name)) continue;
                BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 32; x++) {
                    for (int y = 0; y < 32; y++) image.setRGB(x, y, name.hashCode() & 0xFFFFFF);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ImageIO.write(image, "png", out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return out.toByteArray();
            }
        }
        return null;
    }

    @Override
    boolean limited() {
        return false;
    }
}
