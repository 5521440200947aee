/*
 * Runs Discord sign-in in two passes through the same activity. On a start without a discordToken
 * extra, it records the auth type and return flag in static fields and opens Discord's OAuth
 * authorize page through AppAuth with request code 200. When started with a discordToken extra, as
 * DiscordAuthWrapperActivity does, it sends that token, the stored type and the device id as a
 * DiscordAuthRequest, with session and error callbacks for the reply. onActivityResult reacts to a
 * cancelled or failed authorize step by showing an error and then opening the auth or settings
 * screen, or going back.
 */
package com.telvinia.launcher.activities.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import app.launcher.LauncherManager;
import app.api.requests.DiscordAuthRequest;
import app.ui.listeners2.BaseActivity;
import app.auth.vk.DiscordAuthErrorCallback;
import app.auth.vk.DiscordAuthSessionCallback;
import app.launcher.tasks.PrefsStore;
import app.launcher.tasks.UiUtils;
import app.ui.util.GrandWorkUtils;

import butterknife.ButterKnife;

import com.telvinia.cr.R;
import com.telvinia.launcher.utils.SessionManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import lombok.val;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.Preconditions;

/**
 * Discord authentication activity
 * @see LauncherManager.Screen#DISCORD_AUTH
 */
public class DiscordAuthActivity extends BaseActivity {

    /**
     * Auth type: update or auth
     * auth -> {@link LauncherManager.Screen#AUTH}
     * update -> {@link LauncherManager.Screen#SETTINGS}
     */
    public static String authType;

    /**
     * Return to previous activity
     */
    public static boolean returnToPrevious = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set content view
        setContentView(R.layout.wait_layout);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        // Init fields
        String discordToken = intent.getStringExtra("discordToken");

        // Which pass this is depends only on the token extra. The second start carries no "type"
        // extra, so authType and returnToPrevious must still hold the first pass's values, which
        // is why they are static.
        if (discordToken == null) {
            // Get auth type
            authType = intent.getStringExtra("type");
            returnToPrevious = intent.getBooleanExtra("isReturnToPreviousActivity", false);

            // This pairs Discord's authorize and token endpoints, but this class only opens the
            // authorization page; no token exchange happens here.
            AuthorizationServiceConfiguration
                    config = new AuthorizationServiceConfiguration(
                    Uri.parse("https://discord.com/api/oauth2/authorize"),
                    Uri.parse("https://discord.com/api/oauth2/token")
            );

            // Response type "code" asks for an authorization code. The redirect URI is the
            // launcher_host preference, or its default, with the path /api/auth/discord/crmp
            // appended.
            AuthorizationRequest.Builder
                    request = new AuthorizationRequest.Builder(
                    config,
                    "YOUR_DISCORD_CLIENT_ID",
                    "code",
                    Uri.parse(PrefsStore.getInstance().prefs.getString("launcher_host", "https://launcher.example") + "/api/auth/discord/crmp")
            );
            // Only the identify scope is requested.
            request.mScope = GrandWorkUtils.joinScopes(Arrays.asList(
                    "identify"
            ));
            // No code verifier is used
            Preconditions.checkArgument(true, "code verifier challenge must be null if verifier is null");
            Preconditions.checkArgument(true, "code verifier challenge method must be null if verifier is null");
            // With the verifier, challenge and challenge method all null, the request carries no
            // PKCE parameters.
            request.mCodeVerifier = null;
            request.mCodeVerifierChallenge = null;
            request.mCodeVerifierChallengeMethod = null;

            // The request is built from the builder's fields through the constructor rather than
            // through build(). The extra parameters are copied into a new map and wrapped as
            // unmodifiable, so later changes to the builder's map do not reach the request.
            AuthorizationRequest
                    authorizationRequest = new AuthorizationRequest(request.mConfiguration, request.mClientId, request.mResponseType, request.mRedirectUri, null, null, null, null,
                    request.mScope, request.mState, request.mNonce, request.mCodeVerifier, request.mCodeVerifierChallenge, request.mCodeVerifierChallengeMethod, null, null, null,
                    Collections.unmodifiableMap(new HashMap<>(request.mAdditionalParameters)));
            // Created with this activity as context, it produces the intent that opens the
            // authorization page.
            AuthorizationService
                    authorizationService = new AuthorizationService(this);

            try {
                // Send token request
                Intent authIntent = authorizationService.getAuthorizationRequestIntent(authorizationRequest);
                // Request code 200 is the value onActivityResult matches on.
                startActivityForResult(authIntent, 200);
            } catch (Exception e) {
                // If the authorization intent cannot be built or started, the error is logged and
                // handled the same way as a cancelled authorization.
                e.printStackTrace();
                // Calling onActivityResult directly with RESULT_CANCELED and null data sends a
                // failure through the cancel path. The user still sees the error and is moved to
                // the next screen.
                onActivityResult(200, RESULT_CANCELED, null);
            }
        } else {
            // Start login
            val discordRequest = GrandWorkUtils.createPacket(DiscordAuthRequest.class);
            // The error callback is assigned before executeWithPairs, so it is in place when the
            // request runs.
            discordRequest.errorCallback = new DiscordAuthErrorCallback(this);
            // Sends the token under tokenAuth along with the static authType from the first pass
            // and SessionManager's device id.
            discordRequest.executeWithPairs(
                    new DiscordAuthSessionCallback(this),
                    new Pair<>("type", authType),
                    new Pair<>("tokenAuth", discordToken),
                    new Pair<>("device", SessionManager.getInstance().getDeviceId())
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The state is set on every resume, including the return from the authorization page, so
        // LauncherManager reports this screen whenever it is in front.
        LauncherManager launcherManager = LauncherManager.getInstance();

        // Set current state
        launcherManager.state = LauncherManager.Screen.DISCORD_AUTH;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request completed
        if (requestCode == 200) {
            // Only RESULT_CANCELED is handled; any other result code for request 200 does nothing
            // here.
            if (resultCode == RESULT_CANCELED) {
                // Show notice
                UiUtils.showError(this, "Авторизация через Discord отменена!", false);

                // Exit
                if (!returnToPrevious) {
                    LauncherManager launcherManager = LauncherManager.getInstance();

                    // With returnToPrevious false, the type picks the next screen. "auth" opens
                    // AUTH, "update" opens SETTINGS, and any other value, including null, stays on
                    // this screen.
                    if (Objects.equals(authType, "auth")) {
                        launcherManager.startScreen(this, LauncherManager.Screen.AUTH, new Bundle(), true);
                    } else if (Objects.equals(authType, "update")) {
                        launcherManager.startScreen(this, LauncherManager.Screen.SETTINGS, new Bundle(), true);
                    }
                } else {
                    // With returnToPrevious true, the activity goes back instead of opening a
                    // screen.
                    onBackPressed();
                }
            }
        }
    }
}
