/* Stand-in for Google Play services' Task, under the name the callers use: it completes once with a
 * result or an exception and then calls its listeners on the main thread. */
package b.m.a.d.n;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class i_2<T> {

    private final List<d<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    synchronized void complete(T value, Exception error) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        result = value;
        exception = error;
        for (d<T> listener : listeners) notify(listener);
        listeners.clear();
    }

    private void notify(d<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }

    /** addOnCompleteListener(listener). */
    public synchronized i_2<T> b(d<T> listener) {
        if (complete) notify(listener);
        else listeners.add(listener);
        return this;
    }

    /** isSuccessful(). */
    public synchronized boolean o() {
        return complete && exception == null;
    }

    /** getResult(). */
    public synchronized T k() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    /** getResult(exceptionType): a failure of that type is thrown as it is. */
    public synchronized <X extends Throwable> T l(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) throw exceptionType.cast(exception);
        return k();
    }
}
