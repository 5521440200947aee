/* Stand-in for Fast Android Networking's JSONObjectRequestListener, under the name the callers use. */
package b.d.f;

import org.json.JSONObject;

public interface d {

    void a(b.d.d.a error);

    void b(JSONObject response);
}
