/* Stand-in for the VK SDK's VKAuthResult, under the name the callers use. */
package b.a.a.a.z;

public class d {

    /** Access token. */
    public final a a;
    /** Error code, 0 for none. */
    public final int b;

    /** (token, errorCode, mask of the arguments left at their defaults). */
    public d(a token, int errorCode, int defaults) {
        this.a = token;
        this.b = errorCode;
    }
}
