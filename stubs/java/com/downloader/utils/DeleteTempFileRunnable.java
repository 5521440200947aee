/* Stand-in for the runnable of PRDownloader's DownloadRequest.cancel() that removes the download's
 * temporary file (this stand-in keeps no download database). */
package com.downloader.utils;

import java.io.File;

public class DeleteTempFileRunnable implements Runnable {

    public final int downloadId;
    public final String tempPath;

    public DeleteTempFileRunnable(int downloadId, String tempPath) {
        this.downloadId = downloadId;
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        new File(tempPath).delete();
    }
}
