/* Stand-in for Picasso (com.squareup.picasso, an AAR) under the names the callers use: d() = get(),
 * e(url) = load(url). Images are fetched with OkHttp off the main thread and kept in a memory
 * cache by URL. */
package b.u.a;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import okhttp3.OkHttpClient;

public class s_2 {

    private static volatile s_2 singleton;

    final OkHttpClient client = new OkHttpClient();
    final Handler main = new Handler(Looper.getMainLooper());
    final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 7, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static s_2 d() {
        if (singleton == null) {
            synchronized (s_2.class) {
                if (singleton == null) singleton = new s_2();
            }
        }
        return singleton;
    }

    public w_2 e(String path) {
        return new w_2(this, path);
    }
}
