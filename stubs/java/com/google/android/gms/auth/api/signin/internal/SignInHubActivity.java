/* Stand-in for Google Sign-In's SignInHubActivity (sign-in service, not rebuilt; no network): it signs
 * in the options' account, or else the first Google account on the device, and hands the app that
 * account (with an id token for the server client id, when asked for) as the SDK does; with no
 * account it hands back the cancel status. */
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Account account = request.getParcelableExtra("account");
        if (account == null) {
            Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
            if (accounts.length > 0) account = accounts[0];
        }
        Intent result = new Intent();
        if (account == null) {
            result.putExtra("googleSignInStatus", new Status(12501, "Sign in cancelled"));
            setResult(RESULT_CANCELED, result);
        } else {
            String id = Long.toString(account.name.hashCode() & 0xffffffffL);
            String idToken = request.getBooleanExtra("idTokenRequested", false)
                    ? idToken(request.getStringExtra("serverClientId"), id, account.name) : null;
            result.putExtra("googleSignInAccount", new GoogleSignInAccount(id, idToken, account.name));
            result.putExtra("googleSignInStatus", Status.a_4);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** A JWT-shaped id token (unsigned) naming the account for the server client id. */
    private static String idToken(String audience, String subject, String email) {
        try {
            JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("aud", audience)
                    .put("sub", subject).put("email", email);
            return encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
