/* Stand-in for Google Play services' TaskCompletionSource, under the name the callers use. */
package b.m.a.d.n;

public class j_2<T> {

    /** getTask(). */
    public final i_2<T> a = new i_2<>();

    public void setResult(T result) {
        a.complete(result, null);
    }

    public void setException(Exception exception) {
        a.complete(null, exception);
    }
}
