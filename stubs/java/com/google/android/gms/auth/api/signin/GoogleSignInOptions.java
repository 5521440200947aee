/* Stand-in for Google Sign-In's GoogleSignInOptions (sign-in service, not rebuilt), with the fields
 * the callers read under their shrunk names. */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {

    /** Scope "email". */
    public static final Scope c = new Scope("email");
    /** Scope "openid". */
    public static final Scope d = new Scope("openid");
    /** Scope of Play Games lite. */
    public static final Scope e = new Scope("https://www.googleapis.com/auth/games_lite");
    /** Scope of Play Games. */
    public static final Scope f = new Scope("https://www.googleapis.com/auth/games");

    private static final ArrayList<Scope> defaultScopes = new ArrayList<>();
    static {
        defaultScopes.add(d);
        defaultScopes.add(new Scope("profile"));
    }

    /** DEFAULT_SIGN_IN: the user's id and basic profile. */
    public static final GoogleSignInOptions a = new GoogleSignInOptions(3, defaultScopes, null, false, false,
            false, null, null, new HashMap<>(), null);

    /** Scopes. */
    public final ArrayList<Scope> i;
    /** Account to sign in with, null to let the user choose. */
    public final Account j;
    /** Whether an id token is requested. */
    public final boolean k;
    /** Whether a server auth code is requested. */
    public final boolean l;
    /** Whether the server auth code forces a refresh token. */
    public final boolean m;
    /** Server client id. */
    public final String n;
    /** Hosted domain. */
    public final String o;
    /** Extensions. */
    public final ArrayList<GoogleSignInOptionsExtensionParcelable> p;
    /** Log session id. */
    public final String q;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        i = scopes;
        j = account;
        k = idTokenRequested;
        l = serverAuthCodeRequested;
        m = forceCodeForRefreshToken;
        n = serverClientId;
        o = hostedDomain;
        p = new ArrayList<>(extensions.values());
        q = logSessionId;
    }

    /** The extensions keyed by their type. */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> l(List<GoogleSignInOptionsExtensionParcelable> extensions) {
        Map<Integer, GoogleSignInOptionsExtensionParcelable> map = new HashMap<>();
        for (GoogleSignInOptionsExtensionParcelable extension : extensions) map.put(extension.getType(), extension);
        return map;
    }
}
