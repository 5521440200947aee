/* Stand-in for PRDownloader's Core, under the name the callers use: its executors. */
package b.i.e;

public class a {

    private static final a instance = new a();

    public final Object b = new b_2();

    public static a a() {
        return instance;
    }
}
