// Stand-in for Cloud Firestore (not served on Maven Central): a plain in-memory document store of this
// process with the one query and update the app makes (ChatFragment: whereEqualTo, get, update).
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** collection path -> document id -> fields */
    final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty()) {
            throw new IllegalArgumentException("Provided collection path must not be null.");
        }
        return new CollectionReference(this, collectionPath);
    }
}
