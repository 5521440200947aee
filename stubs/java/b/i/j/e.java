/* Stand-in for PRDownloader's DownloadRequestBuilder (PRDownloader.download(url, dirPath, fileName)),
 * under the name the callers use. */
package b.i.j;

public class e {

    final String url;
    final String dirPath;
    final String fileName;

    public e(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
