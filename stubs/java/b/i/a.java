/* Stand-in for PRDownloader's Error, under the name the callers use. */
package b.i;

public class a {

    /** What the server answered with an error status, else null. */
    public final String a;
    /** Why the connection failed, else null. */
    public final Exception b;

    public a(String serverErrorMessage, Exception connectionException) {
        a = serverErrorMessage;
        b = connectionException;
    }
}
