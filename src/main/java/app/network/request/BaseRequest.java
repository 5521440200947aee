/*
 * Shared transport for API requests. It builds POST or GET requests from the wrapped ApiRequest's
 * host and path, queues them in the networking library, and routes responses to an ObjectCallback
 * or ArrayCallback. Token-protected requests first go through SessionManager.checkSession, whose
 * ObjectTokenCallback or ArrayTokenCallback adds the token and calls back into sendObjectRequest
 * or sendArrayRequest. The request field must be set before any send, and the instance is cast to
 * ApiRequestImpl to reach its NetworkErrorHandler, so it must be one.
 */
package app.network.request;

import android.util.Log;

import app.network.handler.ApiRequestImpl;
import app.network.handler.NetworkErrorHandler;
import app.api.requests.RefreshTokenRequest;
import app.launcher.tasks.CrashReporter;
import app.launcher.tasks.PrefsStore;
import app.launcher.tasks.UiUtils;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.common.ResponseType;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.internal.ANRequestQueue;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telvinia.launcher.GrandMobileApp;
import com.telvinia.launcher.utils.SessionManager;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
    /**
     * Supplies URL parts, tag, token need and error hooks; checkRequestSet throws while it is
     * null.
     */
    public ApiRequest<?> request = null;

    /**
     * Adds or replaces the entry for one server error code on this request's own handler map, and
     * returns this for chaining.
     */
    public BaseRequest addErrorHandler(String str, ErrorHandler.ErrorInfo errorInfo) {
        ((ApiRequestImpl) this).networkHandler.errorHandlers.put(str, errorInfo);
        return this;
    }

    public final void checkRequestSet() {
        if (this.request == null) {
            throw new RuntimeException("Request not set!");
        }
    }

    public void sendObject(ObjectCallback callback) {
        sendObjectWithToken(callback, new JSONObject());
    }

    /**
     * There are three paths. A RefreshTokenRequest takes SessionManager's stored sessionToken
     * directly, without checkSession. Other requests that need a token wait for checkSession to
     * deliver one through ObjectTokenCallback. All others are sent with data unchanged. When a
     * token is added, the caller's data object is modified in place.
     */
    public void sendObjectWithToken(ObjectCallback callback, JSONObject data) {
        checkRequestSet();
        Objects.requireNonNull(this.request);
        if (this.request instanceof RefreshTokenRequest) {
            try {
                data.put("token", SessionManager.getInstance().sessionToken);
                sendObjectRequest(buildPostRequest(data), callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.request.requiresToken()) {
            SessionManager.getInstance().checkSession(new ObjectTokenCallback(this, data, callback));
        } else {
            sendObjectRequest(buildPostRequest(data), callback);
        }
    }

    /**
     * Follows the same three paths as sendObjectWithToken, but ends in sendArrayRequest.
     */
    public void sendArrayWithToken(ArrayCallback callback, JSONObject data) {
        checkRequestSet();
        Objects.requireNonNull(this.request);
        if (this.request instanceof RefreshTokenRequest) {
            try {
                data.put("token", SessionManager.getInstance().sessionToken);
                sendArrayRequest(buildPostRequest(data), callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.request.requiresToken()) {
            SessionManager.getInstance().checkSession(new ArrayTokenCallback(this, data, callback));
        } else {
            sendArrayRequest(buildPostRequest(data), callback);
        }
    }

    public final void sendObjectRequest(ANRequest<?> anRequest, ObjectCallback callback) {
        JSONObjectRequestListener listener = new JSONObjectRequestListener() {

            @Override
            public void onResponse(JSONObject response) {
                // An object with an "error" key counts as an API error even on HTTP success. First
                // the errorListener may consume it. Otherwise the network handler shows it if
                // error dialogs are enabled, and errorCallback is told afterwards. Example:
                // {"error":"token"} with no listener goes to the "token" entry of the handler map.
                if (response.has("error")) {
                    try {
                        String message = response.getString("error");
                        ApiRequest.ErrorListener errorListener = BaseRequest.this.request.errorListener;
                        // A listener that handles the error suppresses the default handling
                        if (errorListener != null && errorListener.onError(message)) {
                            return;
                        }
                        if (BaseRequest.this.request.isErrorDialogEnabled()) {
                            ((ApiRequestImpl) BaseRequest.this).networkHandler.handleError(message, BaseRequest.this.request.getTag());
                        }
                        ApiRequest.ErrorCallback errorCallback = BaseRequest.this.request.errorCallback;
                        if (errorCallback != null) {
                            errorCallback.onError(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Exceptions thrown by the callback, including JSON or IO ones, become a
                    // request error message here instead of propagating into the networking
                    // library.
                    try {
                        callback.onResult(response);
                    } catch (Exception e2) {
                        BaseRequest baseRequest = BaseRequest.this;
                        Objects.requireNonNull(baseRequest);
                        baseRequest.handleError("Сетевая ошибка:\n" + e2);
                    }
                }
            }

            @Override
            public void onError(ANError anError) {
                if (BaseRequest.this.request.isErrorDialogEnabled()) {
                    ((ApiRequestImpl) BaseRequest.this).networkHandler.onNetworkError(anError, BaseRequest.this.request.getTag());
                }
            }
        };
        // The response type decides which listener the library calls, so both must be set before
        // addRequest queues the request.
        anRequest.responseType = ResponseType.JSON_OBJECT;
        anRequest.jsonObjectRequestListener = listener;
        ANRequestQueue.getInstance().addRequest(anRequest);
    }

    public final void sendArrayRequest(ANRequest<?> anRequest, ArrayCallback callback) {
        JSONArrayRequestListener listener = new JSONArrayRequestListener() {

            @Override
            public void onResponse(JSONArray response) {
                try {
                    callback.onResult(response);
                } catch (Exception e) {
                    BaseRequest baseRequest = BaseRequest.this;
                    Objects.requireNonNull(baseRequest);
                    baseRequest.handleError("Сетевая ошибка:\n" + e);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (BaseRequest.this.request.isErrorDialogEnabled()) {
                    ((ApiRequestImpl) BaseRequest.this).networkHandler.onNetworkError(anError, BaseRequest.this.request.getTag());
                }
            }
        };
        anRequest.responseType = ResponseType.JSON_ARRAY;
        anRequest.jsonArrayRequestListener = listener;
        ANRequestQueue.getInstance().addRequest(anRequest);
    }

    /**
     * Notifies errorListener first, and its return value is not used here. It then records the
     * message in Crashlytics and reports once. If error dialogs are enabled, it shows the message
     * with the tag appended, using isDialogEnabled as the flag. Example: message "X" with tag
     * "login" shows "X(login)".
     */
    public void handleError(String message) {
        checkRequestSet();
        if (this.request.errorListener != null) {
            this.request.errorListener.onError(message);
        }
        FirebaseCrashlytics.getInstance().setCustomKey("errorMessage", message);
        CrashReporter.reportOnce(new RuntimeException("Error in processing network request"));
        if (this.request.isErrorDialogEnabled()) {
            NetworkErrorHandler networkHandler = ((ApiRequestImpl) this).networkHandler;
            String tag = this.request.getTag();
            boolean dialogEnabled = this.request.isDialogEnabled();
            Objects.requireNonNull(networkHandler);
            String text = message + "(" + tag + ")";
            UiUtils.showError(GrandMobileApp.instance.currentActivity, text, dialogEnabled);
        }
    }

    /**
     * Builds a network-only, uncached JSON POST. The serverUrl path parameter comes from the
     * "server_host" preference, with a default when that preference is unset.
     */
    public final ANRequest<?> buildPostRequest(JSONObject data) {
        String url = buildUrl();
        Log.d("Network", "POST REQUEST: " + url);
        ANRequest.PostRequestBuilder anRequest = new ANRequest.PostRequestBuilder<>(url);
        anRequest.setContentType("application/json");
        anRequest.getResponseOnlyFromNetwork();
        anRequest.doNotCacheResponse();
        anRequest.addPathParameter("serverUrl", PrefsStore.getInstance().prefs.getString("server_host", "https://server.example"));
        anRequest.addJSONObjectBody(data);
        anRequest.setUserAgent("GrandMobile");
        anRequest.setPriority(Priority.HIGH);
        return anRequest.build();
    }

    /**
     * GET counterpart to buildPostRequest, with no body, no content type and no serverUrl
     * parameter.
     */
    public final ANRequest<?> buildGetRequest() {
        String url = buildUrl();
        Log.d("Network", "GET REQUEST: " + url);
        ANRequest.GetRequestBuilder anRequest = new ANRequest.GetRequestBuilder<>(url);
        anRequest.setPriority(Priority.HIGH);
        anRequest.getResponseOnlyFromNetwork();
        anRequest.doNotCacheResponse();
        anRequest.setUserAgent("GrandMobile");
        return anRequest.build();
    }

    /**
     * Joins host and path with one slash; for example, host "h" and path "auth/vk" give
     * "h/auth/vk".
     */
    public final String buildUrl() {
        return this.request.getHost() + "/" + this.request.getPath();
    }
}
