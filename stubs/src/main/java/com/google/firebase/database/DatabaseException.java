// Stand-in for Firebase Realtime Database (not served on Maven Central): thrown for values, keys and
// paths the database refuses and for data that can't be converted to the requested type.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
