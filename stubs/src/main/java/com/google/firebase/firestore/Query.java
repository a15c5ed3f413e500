// Stand-in for Cloud Firestore (not served on Maven Central): equality filters over one collection of
// the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds equality-only filters over one collection and reads the matching documents from the
 * shared store map under its lock; each whereEqualTo copies the field and value lists, so earlier
 * queries keep their filters.
 */
public class Query {

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<String> fields;
    private final List<Object> values;

    Query(FirebaseFirestore firestore, String collectionPath, List<String> fields, List<Object> values) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.fields = fields;
        this.values = values;
    }

    public Query whereEqualTo(String field, Object value) {
        List<String> f = new ArrayList<>(fields);
        List<Object> v = new ArrayList<>(values);
        f.add(field);
        v.add(DocumentReference.normalize(value));
        return new Query(firestore, collectionPath, f, v);
    }

    /** Completes at once with the matching documents. */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        synchronized (firestore.collections) {
            Map<String, Map<String, Object>> col = firestore.collections.get(collectionPath);
            if (col != null) {
                // Results come in HashMap order in this stub, unlike Firestore, which orders them
                // by document ID when no order is given.
                for (Map.Entry<String, Map<String, Object>> e : col.entrySet()) {
                    if (matches(e.getValue())) {
                        docs.add(new QueryDocumentSnapshot(
                                new DocumentReference(firestore, collectionPath, e.getKey()), new HashMap<>(e.getValue())));
                    }
                }
            }
        }
        return Tasks.forResult(new QuerySnapshot(docs));
    }

    @SuppressWarnings("unchecked")
    private boolean matches(Map<String, Object> doc) {
        for (int i = 0; i < fields.size(); i++) {
            Object cur = doc;
            for (String part : fields.get(i).split("\\.")) {
                cur = cur instanceof Map ? ((Map<String, Object>) cur).get(part) : null;
            }
            if (!DocumentReference.sameValue(cur, values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
