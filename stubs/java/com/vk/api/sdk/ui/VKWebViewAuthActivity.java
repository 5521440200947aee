/* Stand-in for the VK SDK's VKWebViewAuthActivity (sign-in service, not rebuilt; no web page, no
 * network): it logs in the first VK account on the device for the app id and scopes it is given and
 * hands the app the token data as the SDK does; with no account it hands back an error. */
package com.vk.api.sdk.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vk.api.sdk.VKApiConfig;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VKWebViewAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getIntent().getBundleExtra("vk_auth_params");
        int appId = params.getInt("vk_app_id");
        String scope = TextUtils.join(",", params.getStringArrayList("vk_app_scope"));
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.vkontakte.account");
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED, new Intent().putExtra("error", "access_denied"));
        } else {
            int userId = accounts[0].name.hashCode() & Integer.MAX_VALUE;
            String token = sha256(appId + ":" + userId + ":" + scope);
            if (b.a.a.a.f.b_4 == null) b.a.a.a.f.b_4 = new b.a.a.a.o_2(new VKApiConfig(appId));
            setResult(RESULT_OK, new Intent().putExtra("extra-token-data",
                    "access_token=" + token + "&expires_in=0&user_id=" + userId));
        }
        finish();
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
