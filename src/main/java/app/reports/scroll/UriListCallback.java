package app.reports.scroll;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Callback that receives a list of URIs
 */

public interface UriListCallback {
    /**
     * Called once with all picked URIs together in one list.
     */
    void onImagesPicked(ArrayList<Uri> uris);
}
