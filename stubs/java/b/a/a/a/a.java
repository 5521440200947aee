/* Stand-in for the runnable of the VK SDK's VK.execute(request, callback), under the name the callers
 * use: it records the API method instead of calling VK (no network). */
package b.a.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a implements Runnable {

    /** The API methods run so far. */
    public static final List<String> executed = Collections.synchronizedList(new ArrayList<>());

    private final b.a.a.a.e0.a request;

    public a(b.a.a.a.e0.a request, Object callback) {
        this.request = request;
    }

    @Override
    public void run() {
        executed.add(request.a);
    }
}
