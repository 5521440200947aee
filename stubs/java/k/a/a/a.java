/* Stand-in for Toasty's R.color (merged into the app's resources) under the name the callers use:
 * the platform colours nearest to Toasty's info blue and its white text. */
package k.a.a;

public final class a {

    public static final int infoColor = android.R.color.holo_blue_dark;
    public static final int defaultTextColor = android.R.color.white;
}
