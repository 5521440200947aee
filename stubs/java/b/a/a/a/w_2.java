/* Stand-in for the VK SDK's VKScheduler, under the name the callers use. */
package b.a.a.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;

public class w_2 {

    /** INSTANCE. */
    public static final w_2 d = new w_2();
    /** The executor the SDK runs its requests on. */
    public static final Lazy<ExecutorService> c_3 = LazyKt.lazy(Executors::newSingleThreadExecutor);
}
