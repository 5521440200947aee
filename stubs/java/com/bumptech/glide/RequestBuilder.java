/* Stand-in for Glide's RequestBuilder (an AAR): puts a bitmap (through the options' transformations)
 * or a drawable resource (a GIF animated when asked for a GifDrawable) into an ImageView; a grey
 * placeholder when it can't be decoded. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder<TranscodeType> {

    private final Context context;
    private final Class<TranscodeType> transcodeClass;
    private Object model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context, Class<TranscodeType> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> load(Bitmap bitmap) {
        model = bitmap;
        return this;
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        model = resourceId;
        return this;
    }

    /**
     * These options replace any set earlier, while Glide merges them.
     */
    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /**
     * The image is set at once on the calling thread and the view is returned; Glide loads in the
     * background and returns a ViewTarget.
     */
    public ImageView into(ImageView view) {
        try {
            if (model instanceof Bitmap) {
                // The size is read as it is now, zero before layout, while Glide waits for layout.
                Bitmap bitmap = options.transform(context, (Bitmap) model, view.getWidth(), view.getHeight());
                view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
            } else if (model instanceof Integer && transcodeClass == GifDrawable.class) {
                GifDrawable gif = new GifDrawable(ImageDecoder.decodeDrawable(
                        ImageDecoder.createSource(context.getResources(), (Integer) model)));
                view.setImageDrawable(gif);
                gif.start();
            } else if (model instanceof Integer) {
                view.setImageResource((Integer) model);
            } else {
                view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
            }
        } catch (Exception e) {
            view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
        return view;
    }
}
