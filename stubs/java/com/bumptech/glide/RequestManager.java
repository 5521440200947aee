/* Stand-in for Glide's RequestManager (an AAR): starts requests for one context. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class RequestManager {

    private final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public <T> RequestBuilder<T> as(Class<T> resourceClass) {
        return new RequestBuilder<>(context, resourceClass);
    }

    /**
     * Glide also applies a GIF-only decode option; here into() checks the class instead.
     */
    public RequestBuilder<GifDrawable> asGif() {
        return as(GifDrawable.class);
    }

    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        return as(Drawable.class).load(bitmap);
    }
}
