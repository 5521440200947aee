/* Stand-in for PRDownloader's AppDbHelper: this stand-in keeps no download database. */
package com.downloader.database;

import android.content.Context;

public class AppDbHelper {

    public AppDbHelper(Context context) {}
}
