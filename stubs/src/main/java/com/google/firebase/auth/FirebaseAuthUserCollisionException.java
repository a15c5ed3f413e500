// Stand-in for Firebase Auth (not served on Maven Central): an email already in use.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String code, String message) {
        super(code, message);
    }
}
