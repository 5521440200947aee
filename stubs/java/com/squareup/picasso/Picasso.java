/* Stand-in for Picasso (com.squareup.picasso, an AAR): get() and load(url). Images are fetched with
 * OkHttp off the main thread and kept in a memory cache by URL. */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import okhttp3.OkHttpClient;

public class Picasso {

    private static volatile Picasso singleton;

    final OkHttpClient client = new OkHttpClient();
    final Handler main = new Handler(Looper.getMainLooper());
    final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 7, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static Picasso get() {
        if (singleton == null) {
            synchronized (Picasso.class) {
                if (singleton == null) singleton = new Picasso();
            }
        }
        return singleton;
    }

    public RequestCreator load(String path) {
        return new RequestCreator(this, path);
    }
}
