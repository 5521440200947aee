/* Stand-in for Toasty's R (merged into the app's resources): the platform colours nearest to Toasty's
 * info blue and its white text, and the platform's info icon. */
package es.dmoral.toasty;

public final class R {

    public static final class color {

        public static final int infoColor = android.R.color.holo_blue_dark;
        public static final int defaultTextColor = android.R.color.white;
    }

    public static final class drawable {

        public static final int ic_info_outline_white_24dp = android.R.drawable.ic_dialog_info;
    }
}
