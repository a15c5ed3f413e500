// Stand-in for Firebase Auth (not served on Maven Central): an ID token of the in-memory Auth stand-in,
// which the backend stand-in maps back to its uid with FirebaseAuth.standInVerifyIdToken.
package com.google.firebase.auth;

public class GetTokenResult {

    private final String token;
    private final long expirationTimestamp;

    GetTokenResult(String token, long expirationTimeMillis) {
        this.token = token;
        this.expirationTimestamp = expirationTimeMillis / 1000L;
    }

    public String getToken() {
        return token;
    }

    /** Seconds since the epoch. */
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }
}
