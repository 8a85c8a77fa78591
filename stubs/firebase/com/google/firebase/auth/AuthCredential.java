// Stand-in for Firebase Authentication's credential (see FirebaseAuth in this folder): the claims
// of a Google ID token, a JWT whose middle part is base64url JSON.
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONObject;

public class AuthCredential {
    private final JSONObject claims;

    AuthCredential(String idToken) {
        JSONObject parsed = null;
        try {
            String[] parts = idToken.split("\\.");
            // Reads the claims without checking the token's signature, which Firebase verifies.
            parsed = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), "UTF-8"));
        } catch (Exception ignored) {
        }
        claims = parsed;
    }

    String email() {
        return claims == null ? null : claims.optString("email", null);
    }

    String displayName() {
        return claims == null ? null : claims.optString("name", null);
    }
}
