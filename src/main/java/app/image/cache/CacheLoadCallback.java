package app.image.cache;

import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import b.u.a.e;
import b.u.a.s_2;
import b.u.a.w_2;

public final class CacheLoadCallback implements e {
    public final s_2 picasso;
    public final String cacheKey;
    public final AppCompatImageView imageView;

    public CacheLoadCallback(s_2 picasso, String cacheKey, AppCompatImageView imageView) {
        this.picasso = picasso;
        this.cacheKey = cacheKey;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        Log.d("Picasso", "Image loaded from cache");
    }

    @Override
    public void a(Exception e) {
        Log.d("Picasso", "Image not loaded from cache");
        // Second request for the same key into the same view, with c set to 100, 100, true and 17,
        // and null passed as the second argument to a.
        w_2 rq_handler = picasso.e(cacheKey);
        rq_handler.c.a(100, 100);
        rq_handler.c.e = true;
        rq_handler.c.f = 17;
        rq_handler.a(imageView, null);
    }
}
