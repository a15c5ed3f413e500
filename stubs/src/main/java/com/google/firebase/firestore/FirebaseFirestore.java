// Stand-in for Cloud Firestore (not served on Maven Central): a plain in-memory document store of this
// process with the one query and update the app makes (ChatFragment: whereEqualTo, get, update).
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.LinkedHashMap;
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

    // ------------------------------------------------------------------ stand-in only (tests)

    /** Writes a whole document (replacing one there); numbers are kept as Long/Double. */
    public void standInSet(String collectionPath, String documentId, Map<String, Object> fields) {
        synchronized (collections) {
            Map<String, Object> doc = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                doc.put(e.getKey(), DocumentReference.normalize(e.getValue()));
            }
            collections.computeIfAbsent(collectionPath, k -> new LinkedHashMap<>()).put(documentId, doc);
        }
    }

    /** A copy of a document's fields, or null. */
    public Map<String, Object> standInGet(String collectionPath, String documentId) {
        synchronized (collections) {
            Map<String, Map<String, Object>> col = collections.get(collectionPath);
            Map<String, Object> doc = col == null ? null : col.get(documentId);
            return doc == null ? null : new HashMap<>(doc);
        }
    }

    /** Stand-in only (for tests): forgets every document. */
    public void standInReset() {
        synchronized (collections) {
            collections.clear();
        }
    }
}
