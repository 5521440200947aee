package app.net.request.base;

import app.api.requests.AnalyticsEventRequest;
import app.launcher.tasks.PrefsStore;

/**
 * Base class for requests that go to the main game server.
 * Uses the standard game server URL and requires authentication token.
 * 
 * @param <T> The type of data this request will return
 */
public abstract class DefaultServerRequest<T> extends BaseRequest<T> {
    @Override
    public String getHost() {
        // Main game server URL
        return PrefsStore.getInstance().prefs.getString("server_host", "https://server.example");
    }
    
    /**
     * This is an instanceof check, so subclasses of AnalyticsEventRequest also skip the token.
     * Every other request of this class sends one.
     */
    @Override
    public boolean requiresToken() {
        // Analytics requests don't require token, other requests do
        return !(this instanceof AnalyticsEventRequest);
    }
}
