// Stand-in for Firebase Auth (not served on Maven Central): makes email and password credentials.
package com.google.firebase.auth;

public class EmailAuthProvider {

    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return new EmailAuthCredential(email, password);
    }
}
