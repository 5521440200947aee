/* Stand-in for Spotlight's OnTargetListener (com.takusemba.spotlight, an AAR) under the name the
 * callers use: b() when its target is shown, a() when it is left. */
package b.v.a;

public interface b_2 {

    void b();

    void a();
}
