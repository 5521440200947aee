/* Stand-in for PRDownloader's DefaultExecutorSupplier, under the name the callers use. */
package b.i.e;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {

    /** Background tasks. */
    public final ExecutorService c = Executors.newSingleThreadExecutor();

    /** Main-thread tasks. */
    public final Executor d = command -> new Handler(Looper.getMainLooper()).post(command);
}
