/* Stand-in of the game's servers: what every area handler shares. It reads the request, checks the
 * session token, the whitelist and the rate limit, and writes the answer or the error code. */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class Handler implements HttpHandler {

    /** An error code of the app's API ({"error": code}). */
    static final class ApiError extends Exception {
        final String code;

        ApiError(String code) {
            super(code);
            this.code = code;
        }
    }

    /** One request being answered. */
    static final class Request {
        final String method;
        final String path;
        final JSONObject body;
        /** The URL's query, e.g. "code=abc", or null. */
        final String query;
        /** "http://host:port" as the client addressed this server. */
        final String base;
        final String client;
        /** Set by endpoints that answer an array: their errors go out as HTTP statuses. */
        boolean array;

        Request(HttpExchange exchange, JSONObject body) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath().substring(1);
            this.body = body;
            this.query = exchange.getRequestURI().getRawQuery();
            this.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            this.client = exchange.getRemoteAddress().getAddress().getHostAddress();
        }

        /** The account of the body's session token; "token" if there is none or it is not valid. */
        Account account() throws ApiError {
            Integer id = Tokens.verify(body.optString("token", null), false);
            Account account = id == null ? null : GameServers.accounts.get(id);
            if (account == null) throw new ApiError("token");
            if (GameServers.whitelist != null && !GameServers.whitelist.contains(account.id))
                throw new ApiError("whitelist");
            return account;
        }
    }

    private static final Map<String, Deque<Long>> recent = new HashMap<>();

    static void clearLimits() {
        synchronized (recent) {
            recent.clear();
        }
    }

    /** The answer: a JSONObject, a JSONArray, bytes or a URI to redirect the browser to; null for a path this area doesn't have. */
    abstract Object answer(Request request) throws ApiError, JSONException;

    /** Whether requests here count against the rate limit (the API does, the CDN doesn't). */
    boolean limited() {
        return true;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] in = exchange.getRequestBody().readAllBytes();
            String text = new String(in, StandardCharsets.UTF_8).trim();
            JSONObject body;
            Object answer;
            int status = 200;
            try {
                body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (JSONException e) {
                body = null;
            }
            Request request = new Request(exchange, body == null ? new JSONObject() : body);
            GameServers.record(new GameServers.Call(request.method, request.path, request.body));
            synchronized (GameServers.class) {
                try {
                    if (body == null) throw new ApiError("body");
                    if (limited()) countRequest(request);
                    answer = answer(request);
                    if (answer == null) status = 404;
                } catch (ApiError e) {
                    answer = new JSONObject().put("error", e.code);
                    if (request.array) status = statusOf(e.code);
                } catch (JSONException e) {
                    // A missing or mistyped field of the request
                    answer = new JSONObject().put("error", "body");
                    if (request.array) status = 400;
                }
            }
            byte[] out;
            if (answer instanceof URI) {
                out = new byte[0];
                status = 302;
                exchange.getResponseHeaders().set("Location", answer.toString());
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            } else {
                out = String.valueOf(answer == null ? new JSONObject().put("error", "path") : answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    /** "limit" once a client (its token, else its device, else its address) passes requestsPerMinute. */
    private static void countRequest(Request request) throws ApiError {
        String key = request.body.optString("token", request.body.optString("device", request.client));
        long now = System.currentTimeMillis();
        synchronized (recent) {
            Deque<Long> times = recent.computeIfAbsent(key, k -> new ArrayDeque<>());
            while (!times.isEmpty() && times.peekFirst() <= now - 60_000) times.pollFirst();
            times.addLast(now);
            if (times.size() > GameServers.requestsPerMinute) throw new ApiError("limit");
        }
    }

    /** Array endpoints can't carry {"error"}: their errors are HTTP statuses. */
    private static int statusOf(String code) {
        switch (code) {
            case "token":
                return 401;
            case "whitelist":
                return 403;
            case "limit":
                return 429;
            default:
                return 400;
        }
    }

    static JSONArray array(Iterable<?> items) {
        JSONArray array = new JSONArray();
        for (Object item : items) array.put(item);
        return array;
    }
}
