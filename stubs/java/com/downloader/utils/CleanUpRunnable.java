/* Stand-in for the runnable of PRDownloader's cleanUp(days): this stand-in keeps no download
 * database, so there is nothing old to remove. */
package com.downloader.utils;

public class CleanUpRunnable implements Runnable {

    public final int days;

    public CleanUpRunnable(int days) {
        this.days = days;
    }

    @Override
    public void run() {}
}
