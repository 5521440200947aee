/* Stand-in for PRDownloader's DownloadRequestQueue. */
package com.downloader.internal;

public class DownloadRequestQueue {

    /** This stand-in runs each download on Core's executors. */
    public static void initialize() {}
}
