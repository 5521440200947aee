/* Stand-in for the VK SDK's VKRequest, under the name the callers use. */
package b.a.a.a.e0;

public class a {

    /** The API method. */
    public final String a;

    public a(String method) {
        a = method;
    }
}
