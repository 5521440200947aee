/* Stand-in for Firebase's FirebaseInstanceIdInternal, under the name the callers use: this stand-in
 * has no instance-id service, so FirebaseMessaging fetches the token itself. */
package b.m.b.u.a;

public interface a {

    /** getTokenTask(). */
    com.google.android.gms.tasks.Task<String> a();
}
