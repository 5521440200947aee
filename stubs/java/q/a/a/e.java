/* Stand-in for AppAuth's Preconditions, under the name the callers use. */
package q.a.a;

public class e {

    /** checkArgument(expression, errorMessage). */
    public static void m(boolean expression, Object errorMessage) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
}
