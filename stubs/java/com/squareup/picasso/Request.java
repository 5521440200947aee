/* Stand-in for Picasso's Request (com.squareup.picasso, an AAR): its Builder with resize(width,
 * height), centerCrop and the crop's gravity, centerCropGravity. */
package com.squareup.picasso;

public final class Request {

    public static final class Builder {

        int targetWidth;
        int targetHeight;
        public boolean centerCrop;
        public int centerCropGravity = android.view.Gravity.CENTER;

        public Builder resize(int targetWidth, int targetHeight) {
            if (targetWidth < 0 || targetHeight < 0) throw new IllegalArgumentException("Width and height must be positive.");
            if (targetWidth == 0 && targetHeight == 0) throw new IllegalArgumentException("At least one dimension has to be positive number.");
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            return this;
        }
    }
}
