/* Stand-in for Firebase Messaging's token-fetch runnable (a lambda of getToken(), without a readable
 * name): it completes the task with the token from FirebaseMessaging's store. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TokenFetchRunnable implements Runnable {

    private final TaskCompletionSource<String> source;

    public TokenFetchRunnable(FirebaseMessaging messaging, TaskCompletionSource<String> source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(FirebaseMessaging.store.token());
    }
}
