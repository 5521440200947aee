/* Stand-in for Glide's RequestManagerRetriever (an AAR): a request manager for a context. */
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * Each call builds a new manager, while Glide reuses one per activity.
 */
public class RequestManagerRetriever {

    public RequestManager get(Activity activity) {
        if (activity.isDestroyed()) throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        return new RequestManager(activity);
    }

    public RequestManager get(Context context) {
        if (context == null) throw new IllegalArgumentException("You cannot start a load on a null Context");
        return new RequestManager(context);
    }
}
