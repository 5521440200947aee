/* Stand-in for Google Play services' OnCompleteListener, under the name the callers use. */
package b.m.a.d.n;

public interface d<T> {

    /** onComplete(task). */
    void a(i_2<T> task);
}
