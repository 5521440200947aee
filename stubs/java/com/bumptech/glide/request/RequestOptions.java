/* Stand-in for Glide's RequestOptions (an AAR): the transformations a bitmap goes through. */
package com.bumptech.glide.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class RequestOptions {

    private Transformation<Bitmap> transformation;

    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        RequestOptions options = new RequestOptions();
        options.transformation = transformation;
        return options;
    }

    public Bitmap transform(Context context, Bitmap bitmap, int outWidth, int outHeight) {
        // The bitmap is left as it is here; Glide would still scale it to the view's scale type.
        return transformation != null ? transformation.transform(context, bitmap, outWidth, outHeight) : bitmap;
    }
}
