/* Stand-in for Fast Android Networking's ANRequestQueue, under the name the callers use: it runs each
 * request on a background thread. */
package b.d.g;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c {

    private static final c instance = new c();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static c b() {
        return instance;
    }

    /** addRequest(request). */
    public void a(b.d.b.a request) {
        executor.execute(request::perform);
    }
}
