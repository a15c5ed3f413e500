// Stand-in for Firebase Storage (not served on Maven Central): a failed storage call.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {

    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    private final int errorCode;
    private final int httpResultCode;

    StorageException(int errorCode, int httpResultCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.httpResultCode = httpResultCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getHttpResultCode() {
        return httpResultCode;
    }
}
