/* Stand-in for PRDownloader's OnDownloadListener, under the name the callers use. */
package b.i;

public interface b_2 {

    /** onDownloadComplete(). */
    void a();

    /** onError(error). */
    void b(a error);
}
