/* Stand-in for Google Sign-In's GoogleSignInResult. */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/**
 * This class lacks the real class's isSuccess() check on the status.
 */
public class GoogleSignInResult {

    private final Status status;
    /** The signed-in account, or null. */
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.status = status;
        this.account = account;
    }

    public Status getStatus() {
        return status;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
