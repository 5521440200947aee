/* Stand-in for Fast Android Networking's JSONArrayRequestListener, under the name the callers use. */
package b.d.f;

import org.json.JSONArray;

public interface c {

    void a(b.d.d.a error);

    void b(JSONArray response);
}
