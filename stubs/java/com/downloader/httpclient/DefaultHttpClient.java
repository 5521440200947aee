/* Stand-in for PRDownloader's DefaultHttpClient: it opens the download through OkHttp with
 * ComponentHolder's timeouts and user agent. */
package com.downloader.httpclient;

import com.downloader.internal.ComponentHolder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultHttpClient {

    /** The server's answer to a GET of the URL. */
    public Response connect(String url) throws IOException {
        ComponentHolder config = ComponentHolder.getInstance();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder request = new Request.Builder().url(url);
        if (config.userAgent != null) request.header("User-Agent", config.userAgent);
        return client.newCall(request.build()).execute();
    }
}
