/* Stand-in for Glide (com.github.bumptech.glide, an AAR): loads an image into an ImageView. Here a
 * request is tied to its context only; there is no lifecycle tracking, disk cache or pool. */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {

    private static volatile Glide glide;

    private final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) glide = new Glide();
            }
        }
        return glide;
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return requestManagerRetriever;
    }

    public static RequestManager with(Activity activity) {
        return get(activity).getRequestManagerRetriever().get(activity);
    }

    public static RequestManager with(View view) {
        return get(view.getContext()).getRequestManagerRetriever().get(view.getContext());
    }
}
