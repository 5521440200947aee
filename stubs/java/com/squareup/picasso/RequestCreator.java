/* Stand-in for Picasso's RequestCreator (com.squareup.picasso, an AAR): networkPolicy (OFFLINE: the
 * memory cache only), data = the request builder, resize and into(view, callback). A failed load
 * shows a grey placeholder and calls the callback's onError. */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class RequestCreator {

    private final Picasso picasso;
    private final String url;
    private NetworkPolicy networkPolicy;
    public final Request.Builder data = new Request.Builder();

    RequestCreator(Picasso picasso, String url) {
        this.picasso = picasso;
        this.url = url;
    }

    /**
     * Only the first policy is kept, and the additional ones are ignored. NO_CACHE and NO_STORE
     * have no effect here, while the library applies them to its HTTP disk cache.
     */
    public RequestCreator networkPolicy(NetworkPolicy policy, NetworkPolicy... additional) {
        networkPolicy = policy;
        return this;
    }

    public RequestCreator resize(int targetWidth, int targetHeight) {
        data.resize(targetWidth, targetHeight);
        return this;
    }

    /**
     * The library checks that this is called on the main thread, and this stub does not.
     */
    public void into(ImageView target, Callback callback) {
        String key = url + "\n" + data.targetWidth + "x" + data.targetHeight + (data.centerCrop ? "crop" + data.centerCropGravity : "");
        Bitmap cached = picasso.cache.get(key);
        if (cached != null) {
            target.setImageBitmap(cached);
            if (callback != null) callback.onSuccess();
            return;
        }
        if (networkPolicy == NetworkPolicy.OFFLINE) {
            fail(target, callback, new IOException("Not in cache: " + url));
            return;
        }
        okhttp3.Request request;
        try {
            request = new okhttp3.Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            fail(target, callback, e);
            return;
        }
        // An earlier request for the same ImageView is not cancelled, so whichever load finishes
        // last sets the image. The library cancels the view's existing request when into is
        // called.
        picasso.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                picasso.main.post(() -> fail(target, callback, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap = null;
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) bitmap = BitmapFactory.decodeStream(r.body().byteStream());
                }
                if (bitmap == null) {
                    IOException e = new IOException("Failed to decode " + url + " (HTTP " + response.code() + ")");
                    picasso.main.post(() -> fail(target, callback, e));
                    return;
                }
                Bitmap result = transform(bitmap);
                picasso.cache.put(key, result);
                picasso.main.post(() -> {
                    target.setImageBitmap(result);
                    if (callback != null) callback.onSuccess();
                });
            }
        });
    }

    private Bitmap transform(Bitmap source) {
        if (data.targetWidth == 0 && data.targetHeight == 0) return source;
        int width = data.targetWidth != 0 ? data.targetWidth : source.getWidth() * data.targetHeight / source.getHeight();
        int height = data.targetHeight != 0 ? data.targetHeight : source.getHeight() * data.targetWidth / source.getWidth();
        if (!data.centerCrop) return Bitmap.createScaledBitmap(source, width, height, true);
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        int x = (data.centerCropGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 0
                : (data.centerCropGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? source.getWidth() - cropWidth : (source.getWidth() - cropWidth) / 2;
        int y = (data.centerCropGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0
                : (data.centerCropGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? source.getHeight() - cropHeight : (source.getHeight() - cropHeight) / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(width / (float) cropWidth, height / (float) cropHeight);
        return Bitmap.createBitmap(source, x, y, cropWidth, cropHeight, matrix, true);
    }

    private static void fail(ImageView target, Callback callback, Exception e) {
        target.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        if (callback != null) callback.onError(e);
    }
}
