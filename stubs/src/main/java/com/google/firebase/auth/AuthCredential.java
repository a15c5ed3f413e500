// Stand-in for Firebase Auth (not served on Maven Central): a credential for FirebaseUser.reauthenticate.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }

    public abstract String getProvider();
}
