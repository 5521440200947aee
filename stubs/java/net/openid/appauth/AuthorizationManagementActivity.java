/* Stand-in for AppAuth's AuthorizationManagementActivity together with the provider's authorization
 * page (sign-in service, not rebuilt; no network): the first Discord account on the device consents
 * at once, so the browser is sent to the request's redirect URI with an authorization code made from
 * the request (client id, scope) and that account, and the request's state. With no Discord account,
 * or coming back here without a response, it cancels, as in AppAuth. */
package net.openid.appauth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AuthorizationManagementActivity extends Activity {

    private boolean authorizationStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authorizationStarted = savedInstanceState != null && savedInstanceState.getBoolean("started");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.discord");
        if (authorizationStarted || accounts.length == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        authorizationStarted = true;
        Uri request = Uri.parse(getIntent().getStringExtra("authRequest"));
        String state = request.getQueryParameter("state");
        String code = sha256(request.getQueryParameter("client_id") + ":" + request.getQueryParameter("scope")
                + ":" + accounts[0].name);
        Uri.Builder redirect = Uri.parse(request.getQueryParameter("redirect_uri")).buildUpon()
                .appendQueryParameter("code", code);
        if (state != null) redirect.appendQueryParameter("state", state);
        startActivity(new Intent(Intent.ACTION_VIEW, redirect.build()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("started", authorizationStarted);
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
