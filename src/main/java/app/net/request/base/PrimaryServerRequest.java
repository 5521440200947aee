package app.net.request.base;

import app.launcher.LauncherManager;

/**
 * Base class for requests that go to the primary CDN server.
 * Uses the primary CDN URL and doesn't require authentication token.
 * 
 * @param <T> The type of data this request will return
 */
public abstract class PrimaryServerRequest<T> extends BaseRequest<T> {
    /**
     * The URL is read from LauncherManager.cdnUrl on every call rather than cached, so later
     * changes to it are picked up.
     */
    @Override
    public String getHost() {
        // Primary CDN server URL
        return LauncherManager.cdnUrl;
    }
    
    @Override
    public boolean requiresToken() {
        // CDN requests don't need authentication token
        return false;
    }
}
