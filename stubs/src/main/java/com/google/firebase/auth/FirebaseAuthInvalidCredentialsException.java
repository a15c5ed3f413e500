// Stand-in for Firebase Auth (not served on Maven Central): a malformed email, a wrong password or a bad token.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String code, String message) {
        super(code, message);
    }
}
