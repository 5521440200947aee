/* Stand-in for Fast Android Networking's ANRequest and its GET and POST builders: the request runs
 * through the OkHttp client given to AndroidNetworking.initialize and hands the parsed JSON object or
 * array, or the error, to its listener on the main thread. */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.internal.InternalNetworking;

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

public class ANRequest<T extends ANRequest> {

    public ResponseType responseType;
    public JSONArrayRequestListener jsonArrayRequestListener;
    public JSONObjectRequestListener jsonObjectRequestListener;

    private final String url;
    private final Map<String, String> pathParameters;
    private final Map<String, List<String>> headers;
    private final String userAgent;
    private final String contentType;
    private final CacheControl cacheControl;
    private final JSONObject body;

    public ANRequest(GetRequestBuilder builder) {
        url = builder.url;
        pathParameters = builder.pathParameterMap;
        // GET requests never send headers here; the library's GET builder can add them.
        headers = new HashMap<>();
        userAgent = builder.userAgent;
        contentType = null;
        cacheControl = builder.cacheControl;
        body = null;
    }

    public ANRequest(PostRequestBuilder builder) {
        url = builder.url;
        pathParameters = builder.pathParameterMap;
        headers = builder.headersMap;
        userAgent = builder.userAgent;
        contentType = builder.contentType;
        cacheControl = builder.cacheControl;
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
            // Only a JSON body makes this a POST, so a POST builder without one goes out as GET;
            // the library always sends POST builders as POST.
            if (body != null) {
                MediaType type = MediaType.parse(contentType != null ? contentType : "application/json; charset=utf-8");
                request.post(RequestBody.create(body.toString(), type));
            }
            try (Response response = InternalNetworking.sHttpClient.newCall(request.build()).execute()) {
                String text = response.body() == null ? "" : response.body().string();
                if (response.code() >= 400) {
                    result = new ANError(response, text);
                } else {
                    result = responseType == ResponseType.JSON_ARRAY ? new JSONArray(text) : new JSONObject(text);
                }
            }
        } catch (IOException e) {
            result = new ANError(new ANError(e), "connectionError");
        } catch (IllegalArgumentException e) {
            result = new ANError(e, "connectionError");
        } catch (JSONException e) {
            result = new ANError(e, "parseError");
        }
        Object delivered = result;
        new Handler(Looper.getMainLooper()).post(() -> deliver(delivered));
    }

    private void deliver(Object result) {
        if (result instanceof ANError) {
            if (responseType == ResponseType.JSON_ARRAY && jsonArrayRequestListener != null) jsonArrayRequestListener.onError((ANError) result);
            if (responseType == ResponseType.JSON_OBJECT && jsonObjectRequestListener != null) jsonObjectRequestListener.onError((ANError) result);
        } else if (result instanceof JSONArray) {
            if (jsonArrayRequestListener != null) jsonArrayRequestListener.onResponse((JSONArray) result);
        } else if (jsonObjectRequestListener != null) {
            jsonObjectRequestListener.onResponse((JSONObject) result);
        }
    }

    /** What the GET and POST builders share. */
    public abstract static class RequestBuilder<T extends RequestBuilder> {
        final String url;
        public Priority priority;
        /** Path parameters: "{name}" in the URL becomes the value. */
        public Map<String, String> pathParameterMap = new HashMap<>();
        public CacheControl cacheControl;
        public String userAgent;

        RequestBuilder(String url) {
            this.url = url;
        }

        /**
         * The priority is only stored; the library orders queued requests by it.
         */
        public T setPriority(Priority priority) {
            this.priority = priority;
            return (T) this;
        }

        public T addPathParameter(String key, String value) {
            pathParameterMap.put(key, value);
            return (T) this;
        }

        public T doNotCacheResponse() {
            cacheControl = new CacheControl.Builder().noStore().build();
            return (T) this;
        }

        public T getResponseOnlyFromNetwork() {
            cacheControl = CacheControl.FORCE_NETWORK;
            return (T) this;
        }

        public T setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return (T) this;
        }
    }

    public static class GetRequestBuilder<T extends GetRequestBuilder> extends RequestBuilder<T> {

        public GetRequestBuilder(String url) {
            super(url);
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public static class PostRequestBuilder<T extends PostRequestBuilder> extends RequestBuilder<T> {
        JSONObject body;
        /** Headers, each name with its values. */
        public Map<String, List<String>> headersMap = new HashMap<>();
        /** Content type of the body. */
        public String contentType;

        public PostRequestBuilder(String url) {
            super(url);
        }

        public T addJSONObjectBody(JSONObject body) {
            this.body = body;
            return (T) this;
        }

        public T setContentType(String contentType) {
            this.contentType = contentType;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
