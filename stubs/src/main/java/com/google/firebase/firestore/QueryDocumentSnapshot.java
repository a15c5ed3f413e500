// Stand-in for Cloud Firestore (not served on Maven Central): one document a query found.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public DocumentReference getReference() {
        return reference;
    }

    public String getId() {
        return reference.getId();
    }

    public Map<String, Object> getData() {
        return data;
    }
}
