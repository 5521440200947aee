package app.image.cache;

import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class CacheLoadCallback implements Callback {
    public final Picasso picasso;
    public final String cacheKey;
    public final AppCompatImageView imageView;

    public CacheLoadCallback(Picasso picasso, String cacheKey, AppCompatImageView imageView) {
        this.picasso = picasso;
        this.cacheKey = cacheKey;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        Log.d("Picasso", "Image loaded from cache");
    }

    @Override
    public void onError(Exception e) {
        Log.d("Picasso", "Image not loaded from cache");
        // Second request for the same key into the same view, with data set to 100, 100, true and 17,
        // and null passed as the second argument to into.
        RequestCreator rq_handler = picasso.load(cacheKey);
        rq_handler.resize(100, 100);
        rq_handler.data.centerCrop = true;
        rq_handler.data.centerCropGravity = 17;
        rq_handler.into(imageView, null);
    }
}
