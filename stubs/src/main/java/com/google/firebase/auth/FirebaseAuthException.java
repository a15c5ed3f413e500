// Stand-in for Firebase Auth (not served on Maven Central): a failed Auth call, with its error code (e.g. ERROR_WRONG_PASSWORD).
package com.google.firebase.auth;

public class FirebaseAuthException extends com.google.firebase.FirebaseException {

    private final String errorCode;

    public FirebaseAuthException(String code, String message) {
        super(message);
        this.errorCode = code;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
