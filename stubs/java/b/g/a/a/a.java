/* Stand-in for Chucker's no-op ChuckerInterceptor (library-no-op), under the name the callers use:
 * it passes every request on unchanged. */
package b.g.a.a;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class a implements Interceptor {

    public a(Context context, Object collector, Object maxContentLength, Object headersToRedact,
            Object alwaysReadResponseBody, int defaults) {}

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
