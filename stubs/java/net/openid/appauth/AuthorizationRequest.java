/* Stand-in for AppAuth's AuthorizationRequest and its Builder. */
package net.openid.appauth;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthorizationRequest {

    final AuthorizationServiceConfiguration configuration;
    final String clientId;
    final String responseType;
    final Uri redirectUri;
    final String scope;
    final String state;
    final String nonce;
    final String codeVerifierChallenge;
    final String codeVerifierChallengeMethod;
    final Map<String, String> additionalParameters;

    /**
     * Only some arguments are kept. display, loginHint, prompt, uiLocales, codeVerifier,
     * responseMode, claims and claimsLocales are dropped, so toUri never sends them, whereas
     * AppAuth adds each non-null one to the authorization URI.
     */
    public AuthorizationRequest(AuthorizationServiceConfiguration configuration, String clientId, String responseType, Uri redirectUri, String display,
                                String loginHint, String prompt, String uiLocales, String scope, String state, String nonce,
                                String codeVerifier, String codeVerifierChallenge, String codeVerifierChallengeMethod,
                                String responseMode, JSONObject claims, String claimsLocales, Map<String, String> additionalParameters) {
        this.configuration = configuration;
        this.clientId = clientId;
        this.responseType = responseType;
        this.redirectUri = redirectUri;
        this.scope = scope;
        this.state = state;
        this.nonce = nonce;
        this.codeVerifierChallenge = codeVerifierChallenge;
        this.codeVerifierChallengeMethod = codeVerifierChallengeMethod;
        this.additionalParameters = additionalParameters;
    }

    /** toUri(): the authorization endpoint with the request's parameters. */
    public Uri toUri() {
        Uri.Builder uri = configuration.authorizationEndpoint.buildUpon()
                .appendQueryParameter("redirect_uri", redirectUri.toString())
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("response_type", responseType);
        if (state != null) uri.appendQueryParameter("state", state);
        if (nonce != null) uri.appendQueryParameter("nonce", nonce);
        if (scope != null) uri.appendQueryParameter("scope", scope);
        if (codeVerifierChallenge != null) {
            uri.appendQueryParameter("code_challenge", codeVerifierChallenge)
                    .appendQueryParameter("code_challenge_method", codeVerifierChallengeMethod);
        }
        for (Map.Entry<String, String> parameter : additionalParameters.entrySet()) {
            uri.appendQueryParameter(parameter.getKey(), parameter.getValue());
        }
        return uri.build();
    }

    /** Builder: state, nonce and a code verifier are made at random; the caller may clear them. */
    public static class Builder {
        public AuthorizationServiceConfiguration mConfiguration;
        public String mClientId;
        public String mResponseType;
        public Uri mRedirectUri;
        public String mScope;
        public String mState;
        public String mNonce;
        public String mCodeVerifier;
        public String mCodeVerifierChallenge;
        public String mCodeVerifierChallengeMethod;
        public Map<String, String> mAdditionalParameters = new LinkedHashMap<>();

        /**
         * Unlike AppAuth's Builder, this one checks none of its arguments (AppAuth rejects a null
         * configuration or redirect URI and an empty client id or response type) and has no
         * setters or build(), so callers set the public m-fields directly.
         */
        public Builder(AuthorizationServiceConfiguration configuration, String clientId, String responseType, Uri redirectUri) {
            mConfiguration = configuration;
            mClientId = clientId;
            mResponseType = responseType;
            mRedirectUri = redirectUri;
            mState = random(16);
            mNonce = random(16);
            mCodeVerifier = random(64);
            mCodeVerifierChallenge = encode(sha256(mCodeVerifier));
            mCodeVerifierChallengeMethod = "S256";
        }

        private static String random(int bytes) {
            byte[] value = new byte[bytes];
            new SecureRandom().nextBytes(value);
            return encode(value);
        }

        private static byte[] sha256(String text) {
            try {
                return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.US_ASCII));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        private static String encode(byte[] value) {
            return Base64.encodeToString(value, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        }
    }
}
