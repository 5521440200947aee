/*
 * Runs VK login for the launcher. onCreate works out the VK app id, then starts either the
 * installed VK app's SDK auth activity or the SDK web-view activity, both with request code 282.
 * onActivityResult turns the returned extras into a token map and stores the token values. It
 * hands the token and secret to f.b_4, then sends the token, the auth type and the device id to
 * the server through VkAuthRequest, whose callbacks take over from there. On failure it shows an
 * error and either opens the auth screen or goes back, as the returnToPrevious flag from the
 * launch intent decides.
 */
package com.telvinia.launcher.activities.auth;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import app.launcher.LauncherManager;
import app.api.requests.VkAuthRequest;
import app.network.request.ApiRequest;
import app.ui.listeners2.BaseActivity;
import app.auth.vk.VkAuthErrorCallback;
import app.auth.vk.VkAuthResultCallback;
import app.launcher.tasks.UiUtils;
import app.ui.util.GrandWorkUtils;

import b.a.a.a.f;
import b.a.a.a.g0.h_2;
import b.a.a.a.k_2;
import b.a.a.a.o_2;
import b.a.a.a.s_2;
import b.a.a.a.w_2;
import b.a.a.a.z.b_2;
import b.a.a.a.z.d;
import b.a.a.a.z.e;

import butterknife.ButterKnife;

import com.telvinia.cr.R;
import com.telvinia.launcher.utils.SessionManager;
import com.vk.api.sdk.ui.VKWebViewAuthActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public class VkAuthActivity extends BaseActivity {
    /**
     * Login type read from the launching intent's "type" extra; it is sent to the server as "type"
     * and passed to VkAuthResultCallback.
     */
    public String authType;
    /**
     * Set from "isReturnToPreviousActivity". On login failure, true means going back and false
     * means opening the AUTH screen.
     */
    public boolean returnToPrevious = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With null data the method skips all handling, including the failure message, and only
        // calls super.
        if (data != null) {
            k_2 listener = f.a_4;
            b_2 authManager = f.c_3;
            boolean handled = true;
            // 282 is the request code used by both launch paths in onCreate; any other code falls
            // through to super.
            if (requestCode != 282) {
                handled = false;
            } else {
                d authResult = null;
                Map<String, String> map = null;
                // Two result formats are accepted: a single "extra-token-data" string parsed by
                // h_2.a, or else every extra copied over as a string.
                if (data.hasExtra("extra-token-data")) {
                    map = h_2.a(data.getStringExtra("extra-token-data"));
                } else if (data.getExtras() != null) {
                    Map<String, String> createAuthResultParams = new HashMap<>();
                    Bundle extras = data.getExtras();
                    for (String key : extras.keySet()) {
                        Bundle extras2 = data.getExtras();
                        // String.valueOf turns a null extra into the text "null", so an "error"
                        // extra holding null still counts as present and the login is treated as
                        // failed.
                        createAuthResultParams.put(key, String.valueOf(extras2.get(key)));
                    }
                    map = createAuthResultParams;
                }
                // Any "error" key skips token building and leaves authResult null, which sends
                // control to the failure branch below.
                if (map != null && map.get("error") == null) {
                    try {
                        authResult = new d(new b.a.a.a.z.a(map), 0, 2);
                    } catch (Exception ex) {
                        String simpleName = b_2.class.getSimpleName();
                        Log.e(simpleName, "Failed to get VK token", ex);
                    }
                }

                // -1 is Activity.RESULT_OK. The token is used only when the launched activity
                // reported success and authResult.b is 0.
                if (resultCode == -1 && authResult != null && authResult.b == 0) {
                    b.a.a.a.z.a vkAccessToken = authResult.a;
                    s_2 storage = authManager.a_4;
                    // Booleans and numbers are written as strings, so https_required true becomes
                    // "1". Each pair then goes to storage.b one at a time.
                    Map<String, String> tokenValues = new HashMap<>();
                    tokenValues.put("access_token", vkAccessToken.d);
                    tokenValues.put("secret", vkAccessToken.e_3);
                    tokenValues.put("https_required", vkAccessToken.j ? "1" : "0");
                    tokenValues.put("created", String.valueOf(vkAccessToken.f));
                    tokenValues.put("expires_in", String.valueOf(vkAccessToken.k));
                    tokenValues.put("user_id", String.valueOf(vkAccessToken.c));
                    tokenValues.put("email", vkAccessToken.g);
                    tokenValues.put("phone", vkAccessToken.h);
                    tokenValues.put("phone_access_key", vkAccessToken.i);
                    for (Map.Entry<String, String> entry : tokenValues.entrySet()) {
                        storage.b(entry.getKey(), entry.getValue());
                    }
                    o_2 apiManager = f.b_4;
                    b.a.a.a.z.a vkAccessToken2 = authResult.a;
                    apiManager.b(vkAccessToken2.d, vkAccessToken2.e_3);
                    String type = authType;
                    b.a.a.a.z.a token = authResult.a;
                    String tokenKey = token.d; // токен ключа авторизации

                    // A null access token after a successful result shows an error with the third
                    // argument true, and no server request is made.
                    if (tokenKey != null) {
                        ApiRequest request = (VkAuthRequest) GrandWorkUtils.createPacket(VkAuthRequest.class);
                        request.errorCallback = new VkAuthErrorCallback(this);
                        // The server call carries the type, the VK access token as "tokenAuth" and
                        // the device id from SessionManager. Success and error go to the two
                        // callbacks built with this activity.
                        request.executeWithPairs(
                                new VkAuthResultCallback(this, type),
                                new Pair<>("type", type),
                                new Pair<>("tokenAuth", tokenKey),
                                new Pair<>("device", SessionManager.getInstance().getDeviceId())
                        );
                    } else {
                        UiUtils.showError(this, "Ошибка при попытке получить токен авторизации VK", true);
                    }
                } else {
                    UiUtils.showError(this, "Ошибка авторизации через VK", false);

                    if (!returnToPrevious) {
                        LauncherManager.getInstance().startScreen(this, LauncherManager.Screen.AUTH, new Bundle(), true);
                    } else {
                        onBackPressed();
                    }
                }
            }

            // Tracking runs only for request code 282 and only when f.b() is true. The request is
            // submitted to the executor from w_2.c_3, so it does not block this callback.
            if (handled && f.b()) {
                b.a.a.a.e0.a logRequest = new b.a.a.a.e0.a("stats.trackVisitor");
                w_2 scheduler = w_2.d;
                ((ExecutorService) w_2.c_3.getValue()).submit(new b.a.a.a.a(logRequest, null));
            }

            // Handled results return here, so super never sees request 282.
            if (handled) return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows a wait layout while the external login runs.
        setContentView(R.layout.wait_layout);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        authType = intent.getStringExtra("type");
        boolean vkAppInstalled = false;
        returnToPrevious = intent.getBooleanExtra("isReturnToPreviousActivity", false);

        List<e> scopes = new ArrayList<>();
        k_2 listener = f.a_4;
        int appId;
        // App id lookup goes in order: f.b_4's d.b_4; if that throws, the cached f.e_3; if that is
        // 0, the com_vk_sdk_AppId integer resource, which is then cached in f.e_3.
        try {
            o_2 apiManager = f.b_4;
            appId = apiManager.d.b_4;
        } catch (Exception ex) {
            appId = f.e_3;
            if (appId == 0) {
                int identifier = getResources().getIdentifier("com_vk_sdk_AppId", "integer", getPackageName());
                appId = 0;
                try {
                    // For a missing resource, getIdentifier gives 0 and getInteger then throws.
                    // The exception is swallowed here so that the 0 check below reports it.
                    appId = getResources().getInteger(identifier);
                } catch (Exception ignored) {
                }
                if (appId == 0) {
                    throw new RuntimeException("<integer name=\"com_vk_sdk_AppId\">your_app_id</integer> is not found in your resources.xml");
                }
                f.e_3 = appId;
            }
        }
        // Catches a 0 from any branch, including a first lookup that succeeds with 0.
        if (appId == 0) {
            throw new IllegalStateException("AppId is empty! Find out how to get your appId at https://vk.com/dev/access_token");
        }
        HashSet<e> scopeSet = new HashSet<>(scopes);

        // Prefer the installed VK app for login, otherwise fall back to the web view
        PackageManager packageManager = getPackageManager();
        if (packageManager != null) {
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY. Only an activity from the VK package
            // counts, so another app that answers the same action does not make vkAppInstalled
            // true.
            List<ResolveInfo> activities = packageManager.queryIntentActivities(
                    new Intent("com.vkontakte.android.action.SDK_AUTH", null), 65536);
            if (activities != null && !activities.isEmpty()) {
                for (ResolveInfo info : activities) {
                    if (Objects.equals(info.activityInfo.packageName, "com.vkontakte.android")) {
                        vkAppInstalled = true;
                        break;
                    }
                }
            }
        }

        if (vkAppInstalled) {
            Intent authIntent = new Intent("com.vkontakte.android.action.SDK_AUTH", null);
            authIntent.setPackage("com.vkontakte.android");
            Bundle params = new Bundle();
            params.putInt("client_id", appId);
            params.putBoolean("revoke", true);
            // Scopes are joined with commas from each element's toString, so two scopes become
            // "a,b". An empty set gives an empty string.
            params.putString("scope", TextUtils.join(",", scopeSet));
            params.putString("redirect_url", "https://oauth.vk.com/blank.html");
            authIntent.putExtras(params);
            startActivityForResult(authIntent, 282);
        } else {
            // The web path puts the app id, the scope names from name() and the redirect URL
            // inside a single "vk_auth_params" bundle.
            Intent authIntent = new Intent(this, VKWebViewAuthActivity.class);
            Bundle params = new Bundle();
            params.putInt("vk_app_id", appId);
            ArrayList<String> scopeNames = new ArrayList<>(scopeSet.size());
            for (e scope : scopeSet) {
                scopeNames.add(scope.name());
            }
            params.putStringArrayList("vk_app_scope", new ArrayList<>(scopeNames));
            params.putString("vk_app_redirect_url", "https://oauth.vk.com/blank.html");
            Intent webAuthIntent = authIntent.putExtra("vk_auth_params", params);
            startActivityForResult(webAuthIntent, 282);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks VK_AUTH as the current launcher screen on every resume, including the return from
        // the login activity.
        LauncherManager.getInstance().state = LauncherManager.Screen.VK_AUTH;
    }
}
