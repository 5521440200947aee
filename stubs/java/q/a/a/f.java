/* Stand-in for AppAuth's AuthorizationRequest and its Builder, under the names the callers use. */
package q.a.a;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class f {

    final i_2 configuration;
    final String clientId;
    final String responseType;
    final Uri redirectUri;
    final String scope;
    final String state;
    final String nonce;
    final String codeVerifierChallenge;
    final String codeVerifierChallengeMethod;
    final Map<String, String> additionalParameters;

    public f(i_2 configuration, String clientId, String responseType, Uri redirectUri, String display,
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
    public static class a {
        public i_2 a_4;
        public String b;
        public String c;
        public Uri d;
        /** Scope. */
        public String e_3;
        public String f;
        public String g;
        /** Code verifier, its challenge and the challenge's method. */
        public String h;
        public String i;
        public String j;
        /** Additional parameters. */
        public Map<String, String> k = new LinkedHashMap<>();

        public a(i_2 configuration, String clientId, String responseType, Uri redirectUri) {
            a_4 = configuration;
            b = clientId;
            c = responseType;
            d = redirectUri;
            f = random(16);
            g = random(16);
            h = random(64);
            i = encode(sha256(h));
            j = "S256";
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
