/* Stand-in for Firebase Messaging's token Store, under the name the callers use: it keeps this app
 * instance's token in memory (no network). */
package b.m.b.y;

import java.util.UUID;

public class n0 {

    private String token;

    /** The stored token; the first call makes one for this app instance. */
    public synchronized String token() {
        if (token == null) token = UUID.randomUUID().toString();
        return token;
    }
}
