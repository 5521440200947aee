/* Stand-in for PRDownloader's DownloadRequestQueue, under the name the callers use. */
package b.i.i;

public class b_2 {

    /** DownloadRequestQueue.initialize(): this stand-in runs each download on Core's executors. */
    public static void a() {}
}
