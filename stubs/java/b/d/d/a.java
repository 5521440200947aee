/* Stand-in for Fast Android Networking's ANError, under the name the callers use. */
package b.d.d;

import okhttp3.Response;

public class a extends Exception {

    /** The body the server answered with, or what failed without an answer ("connectionError",
     * "parseError"). */
    public String a;
    /** The HTTP status, 0 without an answer. */
    public int b;
    /** The server's answer, null without one. */
    public Response c;

    public a(Throwable cause) {
        super(cause);
    }

    public a(Throwable cause, String detail) {
        super(cause);
        a = detail;
    }

    public a(Response response, String body) {
        a = body;
        b = response.code();
        c = response;
    }
}
