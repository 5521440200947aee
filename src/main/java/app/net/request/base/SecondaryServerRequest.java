package app.net.request.base;

import app.launcher.LauncherManager;

/**
 * Base class for requests that go to the development/secondary CDN server.
 * Uses the dev CDN URL and doesn't require authentication token.
 * 
 * @param <T> The type of data this request will return
 */
public abstract class SecondaryServerRequest<T> extends BaseRequest<T> {
    /**
     * The URL is read from LauncherManager.devCdnUrl on each call, so a changed value applies to
     * later calls without caching.
     */
    @Override
    public String getHost() {
        // Development CDN server URL
        return LauncherManager.devCdnUrl;
    }
    
    @Override
    public boolean requiresToken() {
        // Dev CDN requests don't need authentication token
        return false;
    }
}
