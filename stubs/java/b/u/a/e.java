/* Stand-in for Picasso's Callback (com.squareup.picasso, an AAR) under the name the callers use:
 * onSuccess(), a(Exception) = onError. */
package b.u.a;

public interface e {

    void onSuccess();

    void a(Exception e);
}
