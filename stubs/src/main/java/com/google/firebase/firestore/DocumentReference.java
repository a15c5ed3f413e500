// Stand-in for Cloud Firestore (not served on Maven Central): one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * Locates one document in the shared in-memory store and writes single fields into it under the
 * store's collection-map lock, the same map and lock that Query reads.
 */
public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collectionPath + "/" + id;
    }

    /** Sets one field of an existing document; a missing document fails with NOT_FOUND. */
    public Task<Void> update(String field, Object value) {
        synchronized (firestore.collections) {
            Map<String, Map<String, Object>> col = firestore.collections.get(collectionPath);
            Map<String, Object> doc = col == null ? null : col.get(id);
            if (doc == null) {
                return Tasks.forException(new FirebaseFirestoreException(
                        "NOT_FOUND: No document to update: " + getPath(), FirebaseFirestoreException.Code.NOT_FOUND));
            }
            // A dotted field name is stored as one literal key in this stub, unlike Firestore,
            // which updates the nested field that the path names.
            doc.put(field, normalize(value));
            return Tasks.forResult(null);
        }
    }

    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }

    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
