/* Stand-in for PRDownloader's DefaultExecutorSupplier: downloads and background tasks share one
 * thread. */
package com.downloader.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultExecutorSupplier {

    /**
     * Downloads therefore run one after another, while PRDownloader's download pool runs several
     * at once.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    private final Executor mainThreadExecutor = command -> new Handler(Looper.getMainLooper()).post(command);

    public ExecutorService forDownloadTasks() {
        return backgroundExecutor;
    }

    public Executor forBackgroundTasks() {
        return backgroundExecutor;
    }

    public Executor forMainThreadTasks() {
        return mainThreadExecutor;
    }
}
