/* Stand-in for Picasso's Request (com.squareup.picasso, an AAR) under the names the callers use:
 * v_2.b_2 is its Builder, a(width, height) = resize, e = centerCrop, f = the crop's gravity. */
package b.u.a;

public final class v_2 {

    public static final class b_2 {

        int targetWidth;
        int targetHeight;
        public boolean e;
        public int f = android.view.Gravity.CENTER;

        public b_2 a(int targetWidth, int targetHeight) {
            if (targetWidth < 0 || targetHeight < 0) throw new IllegalArgumentException("Width and height must be positive.");
            if (targetWidth == 0 && targetHeight == 0) throw new IllegalArgumentException("At least one dimension has to be positive number.");
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            return this;
        }
    }
}
