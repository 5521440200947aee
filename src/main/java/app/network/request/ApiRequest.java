/*
 * Base for typed API calls. A subclass supplies host, path, tag, whether a token is needed, and
 * executeWith. Callers start a request with execute or executeWithPairs, and both pass a parameter
 * map to executeWith. BaseRequest reads the optional errorListener and errorCallback when a
 * response carries an error.
 */
package app.network.request;

import android.util.Pair;

import app.api.requests.AnalyticsEventRequest;

import java.util.HashMap;
import java.util.Map;

public abstract class ApiRequest<R> {
    public ErrorListener errorListener = null;
    public ErrorCallback errorCallback = null;

    public interface ErrorCallback {
        void onError(String str);
    }

    public interface ErrorListener {
        boolean onError(String str);
    }

    public abstract void executeWith(ResponseCallback<R> responseCallback, Map<String, Object> map);

    public abstract String getHost();

    public abstract String getPath();

    public abstract String getTag();

    public abstract boolean requiresToken();

    /**
     * By default, analytics event requests show no dialogs and all others do; subclasses may
     * override this.
     */
    public boolean isDialogEnabled() {
        return !(this instanceof AnalyticsEventRequest);
    }

    public boolean isErrorDialogEnabled() {
        return !(this instanceof AnalyticsEventRequest);
    }

    public final void execute(ResponseCallback<R> callback) {
        executeWith(callback, new HashMap());
    }

    @SafeVarargs
    public final void executeWithPairs(ResponseCallback<R> callback, Pair<String, Object>... paramsArray) {
        Map<String, Object> params = new HashMap<>();
        // With duplicate keys, the last pair's value wins; no pairs gives an empty map, just as
        // execute does.
        for (Pair<String, Object> pair : paramsArray) {
            params.put(pair.first, pair.second);
        }
        executeWith(callback, params);
    }
}
