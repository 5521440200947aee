/* Stand-in for Fast Android Networking's ANRequest and its GET and POST builders, under the names
 * the callers use: the request runs through the OkHttp client given to h.v.g_2.d0 and hands the
 * parsed JSON object or array, or the error, to its listener on the main thread. */
package b.d.b;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a<T extends a> {

    /** Response type: 2 a JSON object, 3 a JSON array. */
    public int i;
    /** Listener of a JSON array response. */
    public b.d.f.c w;
    /** Listener of a JSON object response. */
    public b.d.f.d x;

    private final String url;
    private final Map<String, String> pathParameters;
    private final Map<String, List<String>> headers;
    private final String userAgent;
    private final String contentType;
    private final CacheControl cacheControl;
    private final JSONObject body;

    public a(c builder) {
        url = builder.url;
        pathParameters = builder.j;
        headers = new HashMap<>();
        userAgent = builder.l;
        contentType = null;
        cacheControl = builder.k;
        body = null;
    }

    public a(d builder) {
        url = builder.url;
        pathParameters = builder.i;
        headers = builder.e;
        userAgent = builder.k;
        contentType = builder.l;
        cacheControl = builder.j;
        body = builder.body;
    }

    /** Runs the request (the queue calls it off the main thread) and delivers its result. */
    public void perform() {
        String target = url;
        for (Map.Entry<String, String> parameter : pathParameters.entrySet()) {
            target = target.replace("{" + parameter.getKey() + "}", parameter.getValue());
        }
        Object result;
        try {
            Request.Builder request = new Request.Builder().url(target);
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                for (String value : header.getValue()) request.addHeader(header.getKey(), value);
            }
            if (userAgent != null) request.header("User-Agent", userAgent);
            if (cacheControl != null) request.cacheControl(cacheControl);
            if (body != null) {
                MediaType type = MediaType.parse(contentType != null ? contentType : "application/json; charset=utf-8");
                request.post(RequestBody.create(body.toString(), type));
            }
            try (Response response = h.v.g_2.client.newCall(request.build()).execute()) {
                String text = response.body() == null ? "" : response.body().string();
                if (response.code() >= 400) {
                    result = new b.d.d.a(response, text);
                } else {
                    result = i == 3 ? new JSONArray(text) : new JSONObject(text);
                }
            }
        } catch (IOException e) {
            result = new b.d.d.a(new b.d.d.a(e), "connectionError");
        } catch (IllegalArgumentException e) {
            result = new b.d.d.a(e, "connectionError");
        } catch (JSONException e) {
            result = new b.d.d.a(e, "parseError");
        }
        Object delivered = result;
        new Handler(Looper.getMainLooper()).post(() -> deliver(delivered));
    }

    private void deliver(Object result) {
        if (result instanceof b.d.d.a) {
            if (i == 3 && w != null) w.a((b.d.d.a) result);
            if (i == 2 && x != null) x.a((b.d.d.a) result);
        } else if (result instanceof JSONArray) {
            if (w != null) w.b((JSONArray) result);
        } else if (x != null) {
            x.b((JSONObject) result);
        }
    }

    /** GetRequestBuilder. */
    public static class c<T extends c> {
        final String url;
        /** Priority. */
        public b.d.b.d a;
        /** Path parameters: "{name}" in the URL becomes the value. */
        public Map<String, String> j = new HashMap<>();
        /** Cache control. */
        public CacheControl k;
        /** User agent. */
        public String l;

        public c(String url) {
            this.url = url;
        }

        /** doNotCacheResponse(). */
        public T a() {
            k = new CacheControl.Builder().noStore().build();
            return (T) this;
        }
    }

    /** PostRequestBuilder. */
    public static class d<T extends d> {
        final String url;
        JSONObject body;
        /** Priority. */
        public b.d.b.d a;
        /** Headers, each name with its values. */
        public Map<String, List<String>> e = new HashMap<>();
        /** Path parameters: "{name}" in the URL becomes the value. */
        public Map<String, String> i = new HashMap<>();
        /** Cache control. */
        public CacheControl j;
        /** User agent. */
        public String k;
        /** Content type of the body. */
        public String l;

        public d(String url) {
            this.url = url;
        }

        /** addJSONObjectBody(body). */
        public T a(JSONObject body) {
            this.body = body;
            return (T) this;
        }
    }
}
