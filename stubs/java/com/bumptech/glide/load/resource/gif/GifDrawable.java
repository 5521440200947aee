/* Stand-in for Glide's GifDrawable (an AAR): the platform's decoded (animated) drawable, started and
 * stopped through it. */
package com.bumptech.glide.load.resource.gif;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class GifDrawable extends DrawableWrapper implements Animatable {

    public GifDrawable(Drawable frames) {
        super(frames);
    }

    @Override
    public void start() {
        if (getDrawable() instanceof Animatable) ((Animatable) getDrawable()).start();
    }

    @Override
    public void stop() {
        if (getDrawable() instanceof Animatable) ((Animatable) getDrawable()).stop();
    }

    @Override
    public boolean isRunning() {
        return getDrawable() instanceof Animatable && ((Animatable) getDrawable()).isRunning();
    }
}
