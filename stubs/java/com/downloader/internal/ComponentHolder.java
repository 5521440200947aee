/* Stand-in for PRDownloader's ComponentHolder: the settings every download reads. */
package com.downloader.internal;

import com.downloader.database.AppDbHelper;
import com.downloader.httpclient.DefaultHttpClient;

public class ComponentHolder {

    private static final ComponentHolder instance = new ComponentHolder();

    public int readTimeout = 20000;
    public int connectTimeout = 20000;
    /**
     * Null here, and then no User-Agent header is set; PRDownloader's own getter falls back to a
     * default agent.
     */
    public String userAgent;
    public DefaultHttpClient httpClient;
    public AppDbHelper dbHelper;

    public static ComponentHolder getInstance() {
        return instance;
    }
}
