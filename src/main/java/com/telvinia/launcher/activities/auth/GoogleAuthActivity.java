/*
 * Signs the user in with Google and passes the result to the launcher's server. onCreate stores
 * the type and return flag from the intent and builds sign-in options that carry the server client
 * id from R.string.server_client_id. It then creates a GoogleSignInClient and starts its sign-in
 * intent with signInRequestCode. onActivityResult turns the returned intent into a
 * GoogleSignInResult and a Task. On success it sends a value from the account through
 * authenticateWithToken; on failure it shows an error toast and returns to the AUTH screen.
 * onResume marks this screen as the launcher's current state.
 */
package com.telvinia.launcher.activities.auth;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import app.launcher.LauncherManager;
import app.api.requests.GoogleAuthRequest;
import app.ui.listeners2.BaseActivity;
import app.auth.vk.GoogleAuthErrorCallback;
import app.auth.vk.GoogleAuthSessionCallback;
import app.ui.util.GrandWorkUtils;

import butterknife.ButterKnife;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInIntentHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.telvinia.cr.R;
import com.telvinia.launcher.utils.SessionManager;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import lombok.val;

public class GoogleAuthActivity extends BaseActivity {

    /**
     * Read from the "type" extra in onCreate and sent as the request's type. Unlike
     * DiscordAuthActivity's fields, these are per instance, because the result comes back to this
     * activity through onActivityResult.
     */
    public String authType = null;

    public boolean returnToPrevious = false;

    /**
     * The same code is passed to startActivityForResult in onCreate and checked in
     * onActivityResult.
     */
    public int signInRequestCode = 1;

    /**
     * Sends the token under tokenAuth, with the type and device id, as a GoogleAuthRequest. The
     * error callback is attached first, so failures reach GoogleAuthErrorCallback and successes go
     * to GoogleAuthSessionCallback.
     */
    public void authenticateWithToken(String token) {
        val googleRequest = GrandWorkUtils.createPacket(GoogleAuthRequest.class);
        googleRequest.errorCallback = new GoogleAuthErrorCallback(this);
        googleRequest.executeWithPairs(
                new GoogleAuthSessionCallback(this),
                new Pair<>("type", authType),
                new Pair<>("tokenAuth", token),
                new Pair<>("device", SessionManager.getInstance().getDeviceId())
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request completed
        if (requestCode == signInRequestCode) {
            Logger logger = SignInIntentHelper.LOGGER;

            // Read the sign-in result from the returned intent
            GoogleSignInResult signInResult;
            // A null intent yields a result with no account and Status.c. The intent's status
            // extra is used only when no account came back; with an account present, the status is
            // Status.a_4 whatever the extra says.
            if (data == null) {
                signInResult = new GoogleSignInResult(null, Status.c);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (signedInAccount == null) {
                    signInResult = new GoogleSignInResult(null, status == null ? Status.c : status);
                } else {
                    signInResult = new GoogleSignInResult(signedInAccount, Status.a_4);
                }
            }
            GoogleSignInAccount resultAccount = signInResult.getSignInAccount();
            // The task holds the account only when the status's h() check passes and an account
            // exists. Otherwise it holds an ApiException built from that status, which getResult
            // below rethrows.
            Task<GoogleSignInAccount> task = signInResult.getStatus().h() && resultAccount != null
                    ? Tasks.forResult(resultAccount)
                    : Tasks.forException(ApiExceptionUtil.fromStatus(signInResult.getStatus()));
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);

                // Reaching this line means the task succeeded, so account is non-null; the value
                // sent is the account's c field.
                authenticateWithToken(account.c);
            } catch (ApiException e) {
                // Any ApiException is logged under the LAUNCHER tag and shown in an error toast
                // with the exception text. The AUTH screen is then opened regardless of the type
                // or the return flag.
                Log.w("LAUNCHER", "handleSignInResult:error", e);
                Toasty.error(this, "Авторизация через Google завершена с ошибкой:\n" + e).show();
                
                LauncherManager launcherManager = LauncherManager.getInstance();
                launcherManager.startScreen(this, LauncherManager.Screen.AUTH, new Bundle(), true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set content view
        setContentView(R.layout.wait_layout);
        ButterKnife.bind(this);

        Intent intent =getIntent();
        // A missing "type" extra leaves authType null, and the return flag defaults to false.
        authType = intent.getStringExtra("type");
        returnToPrevious = intent.getBooleanExtra("isReturnToPreviousActivity", false);

        // Copy the default options and add the server client id
        GoogleSignInOptions options = GoogleSignInOptions.a;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(options, "null reference");
        HashSet scopes = new HashSet<>(options.i);
        boolean firstFlag = options.l;
        boolean secondFlag = options.m;
        String existingServerClientId = options.n;
        Account account = options.j;
        String firstExtra = options.o;
        Map<Integer, GoogleSignInOptionsExtensionParcelable> keyedExtras = GoogleSignInOptions.l(options.p);
        String secondExtra = options.q;
        String serverClientId = this.getString(R.string.server_client_id);
        // The resource id must not be empty, and if the copied options already carry a server
        // client id it must be equal. Otherwise checkArgument throws with the "two different
        // server client ids" message.
        Preconditions.checkNotEmpty(serverClientId);
        Preconditions.checkArgument(existingServerClientId == null || existingServerClientId.equals(serverClientId),
                "two different server client ids provided");
        // Scope edits happen on the copied set, so the options object read above is left
        // unchanged.
        scopes.add(GoogleSignInOptions.c);
        if (scopes.contains(GoogleSignInOptions.f)) {
            Scope redundantScope = GoogleSignInOptions.e;
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.d);
        }
        // The new options combine the copied values, the edited scope list and the server client
        // id from resources.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                firstFlag, secondFlag, serverClientId, firstExtra, keyedExtras, secondExtra);

        // Build the sign-in client with these options and pick the intent for its sign-in mode
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
        Context context = googleSignInClient.getApplicationContext();
        int signInMode = googleSignInClient.getSignInMode();
        int modeIndex = signInMode - 1;
        if (signInMode == 0) {
            throw null;
        }
        Intent signInIntent;
        // The value modeIndex = mode - 1 selects the intent. Mode 3 gives index 2 and the
        // APPAUTH_SIGN_IN action, and mode 4 gives index 3 and the plain sign-in intent. Other
        // non-zero modes, such as 1 or 2, get the NO_IMPL action.
        if (modeIndex != 2) {
            if (modeIndex != 3) {
                GoogleSignInOptions clientOptions = googleSignInClient.getApiOptions();
                SignInIntentHelper.LOGGER.d("getNoImplementationSignInIntent()");
                signInIntent = SignInIntentHelper.getSignInIntent(context, clientOptions);
                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                signInIntent = SignInIntentHelper.getSignInIntent(context, googleSignInClient.getApiOptions());
            }
        } else {
            GoogleSignInOptions clientOptions = googleSignInClient.getApiOptions();
            SignInIntentHelper.LOGGER.d("getFallbackSignInIntent()");
            signInIntent = SignInIntentHelper.getSignInIntent(context, clientOptions);
            signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        // The result comes back through onActivityResult under signInRequestCode.
        startActivityForResult(signInIntent, signInRequestCode);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The state is set on each resume, including when the sign-in screen closes, so
        // LauncherManager reports this screen while it is in front.
        LauncherManager launcherManager = LauncherManager.getInstance();

        // Set current state
        launcherManager.state = LauncherManager.Screen.GOOGLE_AUTH;
    }
}
