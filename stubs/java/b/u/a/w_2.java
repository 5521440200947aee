/* Stand-in for Picasso's RequestCreator (com.squareup.picasso, an AAR) under the names the callers
 * use: b(policy) = networkPolicy (3 is OFFLINE: the memory cache only), c = the request builder,
 * a(view, callback) = into. A failed load shows a grey placeholder and calls the callback's error. */
package b.u.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class w_2 {

    private static final int OFFLINE = 3;

    private final s_2 picasso;
    private final String url;
    private int networkPolicy;
    public final v_2.b_2 c = new v_2.b_2();

    w_2(s_2 picasso, String url) {
        this.picasso = picasso;
        this.url = url;
    }

    public w_2 b(int policy) {
        networkPolicy = policy;
        return this;
    }

    public void a(ImageView target, e callback) {
        String key = url + "\n" + c.targetWidth + "x" + c.targetHeight + (c.e ? "crop" + c.f : "");
        Bitmap cached = picasso.cache.get(key);
        if (cached != null) {
            target.setImageBitmap(cached);
            if (callback != null) callback.onSuccess();
            return;
        }
        if (networkPolicy == OFFLINE) {
            fail(target, callback, new IOException("Not in cache: " + url));
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            fail(target, callback, e);
            return;
        }
        picasso.client.newCall(request).enqueue(new Callback() {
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
        if (c.targetWidth == 0 && c.targetHeight == 0) return source;
        int width = c.targetWidth != 0 ? c.targetWidth : source.getWidth() * c.targetHeight / source.getHeight();
        int height = c.targetHeight != 0 ? c.targetHeight : source.getHeight() * c.targetWidth / source.getWidth();
        if (!c.e) return Bitmap.createScaledBitmap(source, width, height, true);
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        int x = (c.f & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 0
                : (c.f & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? source.getWidth() - cropWidth : (source.getWidth() - cropWidth) / 2;
        int y = (c.f & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0
                : (c.f & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? source.getHeight() - cropHeight : (source.getHeight() - cropHeight) / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(width / (float) cropWidth, height / (float) cropHeight);
        return Bitmap.createBitmap(source, x, y, cropWidth, cropHeight, matrix, true);
    }

    private static void fail(ImageView target, e callback, Exception e) {
        target.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        if (callback != null) callback.a(e);
    }
}
