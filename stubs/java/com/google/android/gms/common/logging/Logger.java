/* Stand-in for Google Play services' Logger. */
package com.google.android.gms.common.logging;

import android.util.Log;

public class Logger {

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void d(String message) {
        Log.d(tag, message);
    }
}
