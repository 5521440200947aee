/* Stand-in for Google Sign-In's GoogleSignInClient (GoogleSignIn.getClient). */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        context = activity;
        this.options = options;
    }

    public Context getApplicationContext() {
        return context;
    }

    public GoogleSignInOptions getApiOptions() {
        return options;
    }

    /** The sign-in mode: 4, the plain sign-in intent (the stand-in has no fallback). */
    public int getSignInMode() {
        return 4;
    }
}
