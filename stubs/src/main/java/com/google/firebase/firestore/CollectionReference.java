// Stand-in for Cloud Firestore (not served on Maven Central): a collection of the in-memory store.
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, Collections.emptyList(), Collections.emptyList());
    }
}
