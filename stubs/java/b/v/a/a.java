/* Stand-in for Spotlight's OnSpotlightListener (com.takusemba.spotlight, an AAR) under the name the
 * callers use: b() when the spotlight has started, a() when it has ended. */
package b.v.a;

public interface a {

    void b();

    void a();
}
