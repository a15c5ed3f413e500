// Stand-in for Firebase Auth (not served on Maven Central): a password shorter than six characters.
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {

    private final String reason;

    public FirebaseAuthWeakPasswordException(String code, String message, String reason) {
        super(code, message);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
