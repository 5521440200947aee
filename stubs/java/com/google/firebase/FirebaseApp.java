/* Stand-in for Firebase's FirebaseApp (service, not rebuilt). */
package com.google.firebase;

public class FirebaseApp {

    private static final FirebaseApp instance = new FirebaseApp();

    /** The default app. */
    public static FirebaseApp getInstance() {
        return instance;
    }
}
