/* Stand-in for the static entry points of outside libraries that the callers reach under this one
 * merged name: Google Play services' Tasks, ApiException and Preconditions helpers. */
package h.v;

import android.text.TextUtils;

public class g_2 {

    /** Tasks.forResult(result). */
    public static <T> b.m.a.d.n.i_2<T> M(T result) {
        b.m.a.d.n.j_2<T> source = new b.m.a.d.n.j_2<>();
        source.setResult(result);
        return source.a;
    }

    /** Tasks.forException(exception). */
    public static <T> b.m.a.d.n.i_2<T> L(Exception exception) {
        b.m.a.d.n.j_2<T> source = new b.m.a.d.n.j_2<>();
        source.setException(exception);
        return source.a;
    }

    /** ApiExceptionUtil.fromStatus(status). */
    public static b.m.a.d.f.m.b_2 N(com.google.android.gms.common.api.Status status) {
        return new b.m.a.d.f.m.b_2(status);
    }

    /** Preconditions.checkNotEmpty(string). */
    public static String k(String string) {
        if (TextUtils.isEmpty(string)) throw new IllegalArgumentException("Given String is empty or null");
        return string;
    }

    /** Preconditions.checkArgument(expression, message). */
    public static void f(boolean expression, Object message) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(message));
    }
}
