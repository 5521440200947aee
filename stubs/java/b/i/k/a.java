/* Stand-in for the runnable of PRDownloader's DownloadRequest.cancel() that removes the download's
 * temporary file, under the name the callers use (this stand-in keeps no download database). */
package b.i.k;

import java.io.File;

public class a implements Runnable {

    public final int a;
    public final String b;

    public a(int downloadId, String tempPath) {
        a = downloadId;
        b = tempPath;
    }

    @Override
    public void run() {
        new File(b).delete();
    }
}
