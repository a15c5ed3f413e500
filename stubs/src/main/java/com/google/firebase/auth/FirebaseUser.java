// Stand-in for Firebase Auth (not served on Maven Central): the signed-in account of FirebaseAuth's
// in-memory store.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** The account's email (stored lower-case), or null for an account made by a custom token. */
    public String getEmail() {
        FirebaseAuth.Account account = auth.account(uid);
        return account == null ? null : account.email;
    }

    /** The cached ID token while it has more than five minutes left, else (or when forced) a new one. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return auth.idToken(uid, forceRefresh);
    }

    public Task<Void> updatePassword(String password) {
        return auth.updatePassword(uid, password);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        return auth.reauthenticate(uid, credential);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FirebaseUser && ((FirebaseUser) o).uid.equals(uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }
}
