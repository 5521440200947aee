/* Stand-in for Google Sign-In's sign-in intent helper (an internal class without a readable name):
 * the intent opens the sign-in stand-in, SignInHubActivity, with the options' account and server
 * client id. */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.logging.Logger;

public class SignInIntentHelper {

    public static final Logger LOGGER = new Logger("GoogleSignInCommon");

    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        LOGGER.d("getSignInIntent()");
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setClass(context, SignInHubActivity.class)
                .putExtra("account", options.j)
                .putExtra("idTokenRequested", options.k)
                .putExtra("serverClientId", options.n);
    }
}
