// Stand-in for Firebase Auth (not served on Maven Central): no account for the email/uid, or another account's credential.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String code, String message) {
        super(code, message);
    }
}
