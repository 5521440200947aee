/* Stand-in for the runnable of PRDownloader's DownloadRequest.cancel() that delivers the cancel on
 * the main thread, under the name the callers use: the request hands nothing more to its listeners. */
package b.i.j;

public class d implements Runnable {

    private final a request;

    public d(a request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.finish();
    }
}
