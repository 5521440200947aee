/* Stand-in for Glide's load.Transformation (an AAR): turns a resource into another of the same kind. */
package com.bumptech.glide.load;

import android.content.Context;

public interface Transformation<T> {

    T transform(Context context, T resource, int outWidth, int outHeight);
}
