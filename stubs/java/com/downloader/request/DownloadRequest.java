/* Stand-in for PRDownloader's DownloadRequest: start() downloads the URL through OkHttp on Core's
 * download executor into dirPath/fileName (by way of a ".temp" file) and hands progress, the finish
 * or the error to the listeners on the main thread. */
package com.downloader.request;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import okhttp3.Response;

public class DownloadRequest {

    final String url;
    private final String dirPath;
    private final String fileName;
    /** The running download; null before start. */
    private Future future;
    private OnProgressListener onProgressListener;
    private final int downloadId;
    private volatile Status status = Status.QUEUED;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        // The joined string is hashed directly; PRDownloader hashes its MD5 hex digest, so ids
        // here differ from the library's.
        downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public Future getFuture() {
        return future;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /** Returns the download id. */
    public int start(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        status = Status.RUNNING;
        // The download goes straight to the shared single-thread executor, so a second download
        // waits for the first, unlike PRDownloader's queue.
        future = Core.getInstance().getExecutorSupplier().forDownloadTasks().submit(this::download);
        return downloadId;
    }

    private void download() {
        File temp = new File(Utils.getTempPath(dirPath, fileName));
        DefaultHttpClient client = ComponentHolder.getInstance().httpClient != null ? ComponentHolder.getInstance().httpClient : new DefaultHttpClient();
        try (Response response = client.connect(url)) {
            if (response.code() >= 400) {
                String message = response.body() == null ? "" : response.body().string();
                fail(new Error(message, null));
                return;
            }
            long total = response.body().contentLength();
            long done = 0;
            new File(dirPath).mkdirs();
            // The temp file is always written from its first byte; PRDownloader resumes a partial
            // one with a Range request.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    if (status == Status.CANCELLED) return;
                    out.write(buffer, 0, read);
                    done += read;
                    Progress progress = new Progress(done, total);
                    main().execute(() -> {
                        if (onProgressListener != null && status != Status.CANCELLED) onProgressListener.onProgress(progress);
                    });
                }
            }
            File target = new File(dirPath, fileName);
            target.delete();
            if (status == Status.CANCELLED) return;
            if (!temp.renameTo(target)) throw new IOException("Can't rename " + temp + " to " + target);
            status = Status.COMPLETED;
            main().execute(() -> {
                if (onDownloadListener != null) onDownloadListener.onDownloadComplete();
                finish();
            });
        } catch (IOException | IllegalArgumentException e) {
            if (status != Status.CANCELLED) fail(new Error(null, e));
        }
    }

    private void fail(Error error) {
        status = Status.FAILED;
        main().execute(() -> {
            if (onDownloadListener != null) onDownloadListener.onError(error);
            finish();
        });
    }

    /** Drops the listeners: nothing more is delivered for this download. */
    void finish() {
        onProgressListener = null;
        onDownloadListener = null;
    }

    private static Executor main() {
        return Core.getInstance().getExecutorSupplier().forMainThreadTasks();
    }
}
