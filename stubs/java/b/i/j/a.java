/* Stand-in for PRDownloader's DownloadRequest, under the name the callers use: start() downloads the
 * URL through OkHttp on Core's background executor into dirPath/fileName (by way of a ".temp" file)
 * and hands progress, the finish or the error to the listeners on the main thread. */
package b.i.j;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import okhttp3.Response;

public class a {

    final String url;
    /** Directory of the file. */
    public final String c;
    /** Name of the file. */
    public final String d;
    /** The running download; null before start. */
    public Future f;
    /** Progress listener. */
    public b.i.c l;
    /** Download id. */
    public final int n;
    /** Status: 1 queued, 2 running, 4 completed, 5 cancelled, 6 failed. */
    public volatile int o = 1;
    b.i.b_2 listener;

    public a(e builder) {
        url = builder.url;
        c = builder.dirPath;
        d = builder.fileName;
        n = (url + File.separator + c + File.separator + d).hashCode();
    }

    /** start(listener); returns the download id. */
    public int d(b.i.b_2 listener) {
        this.listener = listener;
        o = 2;
        f = executors().c.submit(this::download);
        return n;
    }

    private void download() {
        File temp = new File(h.v.g_2.Z(c, d));
        b.i.h.a client = b.i.i.a.a.e != null ? b.i.i.a.a.e : new b.i.h.a();
        try (Response response = client.a(url)) {
            if (response.code() >= 400) {
                String message = response.body() == null ? "" : response.body().string();
                fail(new b.i.a(message, null));
                return;
            }
            long total = response.body().contentLength();
            long done = 0;
            new File(c).mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    if (o == 5) return;
                    out.write(buffer, 0, read);
                    done += read;
                    b.i.d progress = new b.i.d(done, total);
                    main().execute(() -> {
                        if (l != null && o != 5) l.a(progress);
                    });
                }
            }
            File target = new File(c, d);
            target.delete();
            if (o == 5) return;
            if (!temp.renameTo(target)) throw new IOException("Can't rename " + temp + " to " + target);
            o = 4;
            main().execute(() -> {
                if (listener != null) listener.a();
                finish();
            });
        } catch (IOException | IllegalArgumentException e) {
            if (o != 5) fail(new b.i.a(null, e));
        }
    }

    private void fail(b.i.a error) {
        o = 6;
        main().execute(() -> {
            if (listener != null) listener.b(error);
            finish();
        });
    }

    /** Drops the listeners: nothing more is delivered for this download. */
    void finish() {
        l = null;
        listener = null;
    }

    private static b.i.e.b_2 executors() {
        return (b.i.e.b_2) b.i.e.a.a().b;
    }

    private static Executor main() {
        return executors().d;
    }
}
