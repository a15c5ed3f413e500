// Stand-in for Firebase Realtime Database (not served on Maven Central): the entry point to the one
// in-memory JSON tree of this process (StandInTree).
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(StandInTree.parsePath(path));
    }

    /** Stand-in only (for tests): empties the tree and drops every listener. */
    public void standInReset() {
        StandInTree.INSTANCE.reset();
    }
}
