/* Stand-in for PRDownloader's DefaultHttpClient, under the name the callers use: it opens the
 * download through OkHttp with ComponentHolder's timeouts and user agent. */
package b.i.h;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a {

    /** connect(request): the server's answer to a GET of the URL. */
    public Response a(String url) throws IOException {
        b.i.i.a config = b.i.i.a.a;
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(config.b, TimeUnit.MILLISECONDS)
                .connectTimeout(config.c, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder request = new Request.Builder().url(url);
        if (config.d != null) request.header("User-Agent", config.d);
        return client.newCall(request.build()).execute();
    }
}
