/* Stand-in for Firebase Cloud Messaging's client (push service, not rebuilt): no network; the token
 * fetch hands back this app instance's token from the store. */
package com.google.firebase.messaging;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {

    /** The token store. */
    public static final b.m.b.y.n0 b_4 = new b.m.b.y.n0();

    private static FirebaseMessaging instance;

    /** The instance-id service; none here. */
    public final b.m.b.u.a.a f = null;
    /** The executor of the token fetch. */
    public final Executor l = Executors.newSingleThreadExecutor();

    public static synchronized FirebaseMessaging getInstance(b.m.b.g_2 app) {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }
}
