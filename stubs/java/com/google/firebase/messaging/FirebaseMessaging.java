/* Stand-in for Firebase Cloud Messaging's client (push service, not rebuilt): no network; the token
 * fetch hands back this app instance's token from the store. */
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {

    public static final Store store = new Store();

    private static FirebaseMessaging instance;

    /** The instance-id service; none here. */
    public final FirebaseInstanceIdInternal iid = null;
    /** The executor of the token fetch. */
    public final Executor initExecutor = Executors.newSingleThreadExecutor();

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }
}
