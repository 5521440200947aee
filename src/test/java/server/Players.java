package server;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telvinia.launcher.utils.CharacterManager;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;

import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: players made on the server stand-in (a started GameServers), and the app's session as
 * the launcher leaves it once a player has signed in and chosen game server 1 and a character.
 */
public final class Players {

    private static final OkHttpClient http = new OkHttpClient();

    private Players() {}

    /** A new account with that login; returns its session token. */
    public static String signIn(String login) {
        Account account = AuthApi.newAccount(null);
        account.login = login;
        return Tokens.issue(account.id);
    }

    /** A new character of the token's account on game server 1, registered as the launcher does; returns its id. */
    public static int character(String token, String name) throws IOException, JSONException {
        post("api/character/register", new JSONObject().put("sex", 0).put("name", name).put("server", 1).put("token", token));
        for (JSONObject character : GameServers.characters.values()) {
            if (character.getString("userName").equals(name)) return character.getInt("id");
        }
        throw new IllegalStateException(name);
    }

    /** Signs the app in with the token, loads what the launcher loads, and chooses game server 1 and the account's first character. */
    public static void enter(String token) throws IOException, JSONException {
        SessionManager session = SessionManager.getInstance();
        session.sessionToken = token;
        JSONObject login = new JSONObject(post("api/login", new JSONObject().put("token", token)));
        session.account = new SessionManager.AccountInfo(login.getString("login"), login.getInt("globalId"), login.getInt("donate"),
                null, null, 0, false, false, false, 0);
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        GameServerManager.servers = mapper.readValue(new JSONObject(post("api/online", new JSONObject())).getJSONArray("servers").toString(),
                new TypeReference<List<GameServerManager.OnlineInfo>>() {});
        List<CharacterManager.CharacterInfo> characters = mapper.readValue(post("api/characters", new JSONObject().put("token", token)),
                new TypeReference<List<CharacterManager.CharacterInfo>>() {});
        CharacterManager.getInstance().characters = characters;
        session.selectedServer = 0;
        session.selectedCharacterId = characters.isEmpty() ? -1 : characters.get(0).id;
    }

    /**
     * Runs the UI thread's queue (where the app gets the servers' answers) until done holds, at most
     * 10 s, and then until nothing more comes for 300 ms (at most 2 s: the HUD's timers post for ever).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        long last = System.currentTimeMillis() + 2_000;
        for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 300 && System.currentTimeMillis() < last; Thread.sleep(5)) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = System.currentTimeMillis();
            }
        }
    }

    /** A POST to the server stand-in; the answer's text. */
    public static String post(String path, JSONObject body) throws IOException {
        Request request = new Request.Builder().url(GameServers.url + "/" + path)
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json"))).build();
        try (Response response = http.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
