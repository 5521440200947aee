/* Stand-in of the game's servers (launcher API, CDN, betting matches, complaints and bug reports,
 * image upload): one HTTP server on a free port of 127.0.0.1, started in-process by tests and the
 * start command, and beside it the support chat's socket.io server (Realtime). It keeps accounts,
 * tokens, characters, promo codes, rules, files, complaints, bug reports, images and support tickets
 * in memory and computes every answer from the request. Each area has its own handler; a new area is
 * one more handler and a line in start(). */
package server;

import android.content.SharedPreferences;

import app.launcher.tasks.PrefsStore;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class GameServers {

    /** The app's host settings, each pointed at this server by pointHosts. */
    public static final String[] HOST_KEYS = {"server_host", "launcher_host", "reports_host", "realtime_host",
            "api_host", "imgur_host", "shop_host", "logo_host"};

    /** One game server of the api/online list. */
    public static final class GameServer {
        public final int id;
        public final int port;
        public final int maxOnline;

        public GameServer(int id, int port, int maxOnline) {
            this.id = id;
            this.port = port;
            this.maxOnline = maxOnline;
        }
    }

    /** One request as the server got it. */
    public static final class Call {
        public final String method;
        /** Without the leading '/', e.g. "api/login". */
        public final String path;
        public final JSONObject body;

        Call(String method, String path, JSONObject body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }

    private static HttpServer http;
    /** "http://127.0.0.1:PORT" while running. */
    public static String url;

    // The state, fresh on each start.
    public static Map<Integer, Account> accounts;
    public static Map<Integer, JSONObject> characters;
    public static List<GameServer> servers;
    public static List<JSONObject> rules;
    /** Promo prize steps: the number of referrals each one needs. */
    public static List<Integer> promoPrizes;
    public static Cdn.Build release;
    public static Cdn.Build dev;
    /** Extra CDN files by path (images), beside the builds. */
    public static Map<String, byte[]> cdnFiles;
    /** The betting matches (see BettingApi). */
    public static List<JSONObject> matches;
    /** Account ids let in; null lets everyone in. */
    public static Set<Integer> whitelist;
    /** Requests a client may make in a minute before it gets "limit". */
    public static int requestsPerMinute;
    /** Lifetime of a new session token, seconds. */
    public static long tokenLifetime;
    /** Complaints, oldest first (ReportsApi), bug reports (ReportsApi), uploaded images by file name (ImageApi). */
    public static List<JSONObject> complaints;
    public static List<JSONObject> bugs;
    public static Map<String, byte[]> images;
    /** Support tickets by id (Realtime), each a map as the socket sends it plus "account" and "messages". */
    public static Map<Integer, Map<String, Object>> tickets;
    static int nextId;
    private static final List<Call> calls = new ArrayList<>();

    private GameServers() {}

    /** Starts the server with fresh state (two game servers, the client build 1.58-grand-1.58) and returns its URL. */
    public static String start() throws IOException {
        stop();
        return startFresh();
    }

    private static synchronized String startFresh() throws IOException {
        accounts = new HashMap<>();
        characters = new HashMap<>();
        servers = new ArrayList<>();
        servers.add(new GameServer(1, 7777, 1000));
        servers.add(new GameServer(2, 7778, 1000));
        rules = new ArrayList<>();
        promoPrizes = new ArrayList<>(List.of(1, 5, 10));
        release = new Cdn.Build("", "1.58-grand-1.58", "grand-1.58.apk");
        dev = new Cdn.Build("dev/", "1.58-grand-1.58", "grand-1.58-dev.apk");
        cdnFiles = new HashMap<>();
        matches = BettingApi.matches();
        complaints = new ArrayList<>();
        bugs = new ArrayList<>();
        images = new HashMap<>();
        tickets = new HashMap<>();
        whitelist = null;
        requestsPerMinute = 600;
        tokenLifetime = 30L * 24 * 3600;
        nextId = 1;
        Tokens.newSecret();
        Handler.clearLimits();
        synchronized (calls) {
            calls.clear();
        }

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AuthApi auth = new AuthApi();
        for (String path : new String[]{"/api/auth/", "/api/token_check", "/api/refreshtoken", "/api/register", "/api/login"})
            http.createContext(path, auth);
        LauncherApi launcher = new LauncherApi();
        for (String path : new String[]{"/api/launcher/", "/api/online", "/api/fcm/"})
            http.createContext(path, launcher);
        CharacterApi character = new CharacterApi();
        for (String path : new String[]{"/api/characters", "/api/character/"})
            http.createContext(path, character);
        PromoApi promo = new PromoApi();
        for (String path : new String[]{"/api/promocode/", "/api/settings/promocode"})
            http.createContext(path, promo);
        http.createContext("/cdn/", new Cdn());
        BettingApi betting = new BettingApi();
        for (String path : new String[]{"/api/allow/1xbet/", "/sfiles/logo_teams/"})
            http.createContext(path, betting);
        ReportsApi reports = new ReportsApi();
        for (String path : new String[]{"/api/launcher/complaints", "/api/launcher/bugs"})
            http.createContext(path, reports);
        ImageApi image = new ImageApi();
        for (String path : new String[]{"/3/upload", "/i/"})
            http.createContext(path, image);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        Realtime.start();
        return url;
    }

    /** Stops the HTTP server outside the lock: http.stop waits for the dispatcher thread, which may be waiting for the lock in Handler. */
    public static void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            url = null;
        }
    }

    /** A player the server knows, made as a sign-in makes one, with the login name given (or none). */
    public static synchronized Account addAccount(String login) {
        Account account = AuthApi.newAccount(null);
        account.login = login;
        return account;
    }

    /** Points every host setting of the app (PrefsStore's preferences) at this server, the socket's at Realtime. */
    public static void pointHosts() {
        SharedPreferences.Editor editor = PrefsStore.getInstance().prefs.edit();
        for (String key : HOST_KEYS) {
            editor.putString(key, url);
        }
        editor.putString("realtime_host", Realtime.url);
        editor.commit();
    }

    /** Every request since start, oldest first. */
    public static List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The latest request to path, or null. */
    public static Call last(String path) {
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).path.equals(path)) return calls.get(i);
            }
        }
        return null;
    }

    static void record(Call call) {
        synchronized (calls) {
            calls.add(call);
        }
    }
}
