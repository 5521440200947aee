/* Stand-in for Firebase Messaging's token-fetch runnable, under the name the callers use: it completes
 * the task with the token from FirebaseMessaging's store. */
package b.m.b.y;

import com.google.firebase.messaging.FirebaseMessaging;

public class t_2 implements Runnable {

    private final com.google.android.gms.tasks.TaskCompletionSource<String> source;

    public t_2(FirebaseMessaging messaging, com.google.android.gms.tasks.TaskCompletionSource<String> source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(FirebaseMessaging.b_4.token());
    }
}
