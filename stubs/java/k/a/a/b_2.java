/* Stand-in for Toasty's R.drawable (merged into the app's resources) under the name the callers use:
 * the platform's info icon. */
package k.a.a;

public final class b_2 {

    public static final int ic_info_outline_white_24dp = android.R.drawable.ic_dialog_info;
}
