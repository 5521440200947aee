/* Stand-in for PRDownloader's OnProgressListener, under the name the callers use. */
package b.i;

public interface c {

    /** onProgress(progress). */
    void a(d progress);
}
