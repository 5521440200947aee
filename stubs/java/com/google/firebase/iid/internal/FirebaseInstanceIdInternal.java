/* Stand-in for Firebase's FirebaseInstanceIdInternal: this stand-in has no instance-id service, so
 * FirebaseMessaging fetches the token itself. */
package com.google.firebase.iid.internal;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstanceIdInternal {

    Task<String> getTokenTask();
}
