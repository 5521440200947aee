/* Stand-in for the runnable of PRDownloader's DownloadRequest.cancel() that delivers the cancel on
 * the main thread: the request hands nothing more to its listeners. */
package com.downloader.request;

public class CancelEventRunnable implements Runnable {

    private final DownloadRequest request;

    public CancelEventRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.finish();
    }
}
