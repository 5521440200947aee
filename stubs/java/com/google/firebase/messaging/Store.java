/* Stand-in for Firebase Messaging's token Store: it keeps this app instance's token in memory (no
 * network). */
package com.google.firebase.messaging;

import java.util.UUID;

public class Store {

    private String token;

    /** The stored token; the first call makes one for this app instance. */
    public synchronized String token() {
        if (token == null) token = UUID.randomUUID().toString();
        return token;
    }
}
