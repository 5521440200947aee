/* Stand-in for PRDownloader's Progress. */
package com.downloader;

public class Progress {

    /** Bytes downloaded so far. */
    public final long currentBytes;
    /** Size of the whole file, -1 when the server does not tell it. */
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
